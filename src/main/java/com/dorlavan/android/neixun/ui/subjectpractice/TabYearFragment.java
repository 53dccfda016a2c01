/*
 * Shows the yearly course and exam rates. initView turns off load-more, sets the refresh listener
 * and starts a refresh. A successful response writes the course rate and the exam rate from
 * year_rate into two text views. It calls the same statistics request as the month tab but reads a
 * different part of the response.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.TabBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TabYearFragment extends BaseFragment {
    @BindView(R.id.sml_tab)
    SmartRefreshLayout sml_tab;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.tv_exam)
    TextView tv_exam;

    @Override
    public int initLayout() {
        return R.layout.fragment_tab_year;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        sml_tab.setEnableLoadMore(false);
        sml_tab.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull to refresh sends a new statistics request.
                requestMission(true);
            }
        });
        // Starts the first load through the refresh listener above.
        sml_tab.autoRefresh();
    }

    private void requestMission(boolean isRefresh) {
        HttpClient.requstDataStatistics(getNetTag(), new OnResponseListener<TabBean>() {

            @Override
            public void onSuccess(LHResponse<TabBean> response) {
                // The refresh indicator is stopped first, so it also stops when the response has
                // no data.
                sml_tab.finishRefresh();
                TabBean data = response.getData();
                if (data != null) {
                    TabBean.YearRateBean year_rate = data.getYear_rate();
                    // When the data or year_rate is missing, the texts shown before are left as
                    // they were.
                    if(year_rate != null){
                        tv_course.setText(year_rate.getCourse_rate());
                        tv_exam.setText(year_rate.getExam_rate());
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                sml_tab.finishRefresh();
                // Only NORMAL failures with a non-empty message open a dialog. The confirm handler
                // does nothing beyond closing it.
                if (code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)) {
                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
