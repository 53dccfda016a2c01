/*
 * Shows the questions of one exam record as swipeable pages, with a header that reads "type
 * (n/total)". initData reads recordId, the start position and the isFailed flag from the Intent,
 * so it must run before initView, which sends recordId in the exam-detail request. When the
 * request succeeds, initView builds the pager adapter, moves to the start page and sets the
 * header. The page-change listener added in initListener then keeps the header in step while the
 * user swipes. A failure shows a dialog only when the code is NORMAL and the message is not empty;
 * any other failure is ignored.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.trainingtask.adapter.AnalyPagerAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

public class AnalysisActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_min_postion)
    TextView tvMinPostion;
    @BindView(R.id.tv_all_postion)
    TextView tvAllPostion;
    private AnalyPagerAdapter mExamAdapter;
    /**
     * Starts empty and is replaced by the server's list on success. The header can only be set
     * after that, since setPostionText reads from this list by index.
     */
    private List<ExamBean.ExamDataBean> minQuestionBeanList = new ArrayList<>();
    private int defaultPosition;
    private String recordId;
    private boolean isFailed;

    @Override
    protected int getLayout() {
        return R.layout.activity_analysis;
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("recordId");
        // Not checked against the list size. It must be smaller than the number of questions,
        // because setPostionText indexes the list with it directly.
        defaultPosition = getIntent().getIntExtra("position", 0);
        isFailed = getIntent().getBooleanExtra("isFailed", false);
    }

    @Override
    protected void initView() {
        getTopBar().title("习题")
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        HttpClient.requestExamDetaile(getNetTag(), mContext, recordId, new OnResponseListener<ExamBean>() {
            @Override
            public void onSuccess(LHResponse<ExamBean> response) {
                ExamBean examBean = response.getData();
                if (examBean != null) {
                    // The field now points at the response's own list rather than a copy of it.
                    minQuestionBeanList = examBean.getExam_data();

                    // A null or empty list returns before any adapter is attached, so the pager
                    // stays blank and the header is never set.
                    if (minQuestionBeanList == null || minQuestionBeanList.size() == 0) {
                        return;
                    }
                    mExamAdapter = new AnalyPagerAdapter(getSupportFragmentManager(), minQuestionBeanList);
                    //是否为只显示做错题
                    if (isFailed) {
                        // The flag is passed on only when it is true; otherwise the adapter keeps
                        // its own default.
                        mExamAdapter.setUnPass(true);
                    }
                    viewPager.setAdapter(mExamAdapter);
                    viewPager.setCurrentItem(defaultPosition);
                    // Called directly because ViewPager fires onPageSelected only when the current
                    // item changes, so starting on page 0 would leave the header unset.
                    setPostionText(defaultPosition);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The dialog's confirm handler does nothing further. It only shows the server
                // message.
                if (code == HttpFailureCode.NORMAL) {
                    if (!StringUtil.isNull(msg)) {
                        DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPostionText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setPostionText(int postion) {
        // A null type makes the String switch below throw NullPointerException.
        String type = minQuestionBeanList.get(postion).getType();
        String typeString = "";
        // 题目类型 1单选 2多选 5不定选
        switch (type) {
            case "1":
                typeString = "单选题";
                break;
            case "2":
                typeString = "多选题";
                break;
            case "5":
                typeString = "不定选";
                break;
            default:
        }

        // The position is zero-based, so 1 is added. For example, position 2 in a 10-item list
        // with type "2" gives "多选题（ 3/10 ）".
        String allPostion = (postion + 1) + "/" + minQuestionBeanList.size();
        tvMinPostion.setText(typeString + "（ " + allPostion + " ）");
    }

}
