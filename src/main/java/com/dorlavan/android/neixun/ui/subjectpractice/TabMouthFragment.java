/*
 * Shows the monthly statistics as one list. Pull to refresh, with load-more turned off, calls
 * HttpClient.requstDataStatistics. A successful response rebuilds mDataList into a training
 * section and an exam section and then notifies the adapter. A failure stops the refresh and shows
 * a dialog only for messages of type NORMAL.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.dorlavan.android.neixun.ui.subjectpractice.adapter.TabRataAdapter;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.TabBean;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TabMouthFragment extends BaseFragment {
    @BindView(R.id.rv_trai_task)
    RecyclerView rvTraiTask;
    @BindView(R.id.sml_trai_task)
    SmartRefreshLayout smlTraiTask;
    /**
     * The response handler refills this same list in place and then notifies the adapter that was
     * built from it.
     */
    private List<TabBean.CourseDataBean> mDataList = new ArrayList<>();
    private TabRataAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_my_exam;
    }

    @Override
    public void initData() {
        mAdapter = new TabRataAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvTraiTask, mAdapter);

    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initListener() {
        // This page uses only refresh, so load-more is turned off.
        smlTraiTask.setEnableLoadMore(false);
        smlTraiTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMission();
            }
        });
        // Starts the first load through the refresh listener above.
        smlTraiTask.autoRefresh();
    }

    private void requestMission() {
        HttpClient.requstDataStatistics(getNetTag(), new OnResponseListener<TabBean>() {
            @Override
            public void onSuccess(LHResponse<TabBean> response) {
                // The refresh indicator is stopped first, so it also stops when the response has
                // no data.
                smlTraiTask.finishRefresh();
                TabBean data = response.getData();

                // When data is null, the list shown before is left as it was.
                if (data != null) {
                    List<TabBean.CourseDataBean> course_data = data.getCourse_data();
                    List<TabBean.CourseDataBean> exam_data = data.getExam_data();

                    // Builds a header row, then the course rows or one placeholder row, then a
                    // second header and the exam rows or a placeholder. For example, 2 courses and
                    // no exams give 5 rows: header, course, course, header, placeholder.
                    mDataList.clear();

                    // Header and placeholder rows are plain beans with only their time text set.
                    TabBean.CourseDataBean bean = new TabBean.CourseDataBean();
                    bean.setTime("培训");
                    mDataList.add(bean);
                    if (course_data == null || course_data.size() == 0) {
                        TabBean.CourseDataBean bean1 = new TabBean.CourseDataBean();
                        bean1.setTime("你还没有参加培训哦！");
                        mDataList.add(bean1);
                    } else {
                        mDataList.addAll(course_data);
                    }

                    TabBean.CourseDataBean bean2 = new TabBean.CourseDataBean();
                    bean2.setTime("考试");
                    mDataList.add(bean2);

                    if (exam_data == null || exam_data.size() == 0) {
                        TabBean.CourseDataBean bean3 = new TabBean.CourseDataBean();
                        bean3.setTime("你还没有参加考试哦！");
                        mDataList.add(bean3);
                    } else {
                        mDataList.addAll(exam_data);
                    }

                    mAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smlTraiTask.finishRefresh();
                // Only NORMAL failures with a non-empty message open a dialog. Other failures only
                // stop the refresh. The confirm handler does nothing beyond closing the dialog.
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
    public void onDestroy() {
        super.onDestroy();
    }
}
