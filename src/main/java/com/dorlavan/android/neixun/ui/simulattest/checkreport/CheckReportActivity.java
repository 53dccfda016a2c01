/*
 * Shows the result report of one finished exam record and leads into its per-question analysis.
 * initData reads the record id from the "recordId" intent extra, and initView uses it to request
 * the exam detail. The success callback stores the bean in mExamBean, fills the summary text views
 * and builds a five-column grid of question numbers. The report button and grid taps both go
 * through goActivity, which forwards the same record id plus a start index to the analysis screen.
 * None of these actions work until the request has filled mExamBean.
 */
package com.dorlavan.android.neixun.ui.simulattest.checkreport;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lhcore.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.trainingtask.AnalysisActivity;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.videomenu.HtmlActivity;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CheckReportActivity extends BaseActivity {

    @BindView(R.id.sdv_report)
    View sdvReport;
    @BindView(R.id.tv_port_results)
    TextView tvPortResults;
    @BindView(R.id.tv_report_test_sum)
    TextView tvReportTestSum;
    @BindView(R.id.tv_report_subjective_value)
    TextView tvReportSubjectiveValue;
    @BindView(R.id.tv_report_correct_value)
    TextView tvReportCorrectValue;
    @BindView(R.id.tv_report_sum_value)
    TextView tvReportSumValue;
    @BindView(R.id.tv_report_question)
    TextView tvReportQuestion;
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.bt_report)
    Button btReport;
    @BindView(R.id.bt_webview)
    Button btWebview;
    @BindView(R.id.tv_paper_time)
    TextView tvPaperTime;
    @BindView(R.id.tv_pass_line)
    TextView tv_pass_line;
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;

    /**
     * Backing list for the grid adapter. It is cleared and refilled on each successful load, so
     * the adapter and this field share one list instance.
     */
    private List<ExamBean.ExamDataBean> mDataList = new ArrayList<>();
    /**
     * Null until the detail request succeeds with data. onViewClicked and goActivity both depend
     * on it being set.
     */
    private ExamBean mExamBean;
    /**
     * Null if the launching intent has no "recordId" extra. It is passed unchanged to the detail
     * request and to the analysis screen.
     */
    private String recordId;

    @Override
    protected int getLayout() {
        return R.layout.activity_charck_report;
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("recordId");
    }

    @Override
    protected void initView() {
        getTopBar()
                .title("查看报告")
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        HttpClient.requestExamDetaile(getNetTag(), mContext, recordId, new OnResponseListener<ExamBean>() {
            @Override
            public void onSuccess(LHResponse<ExamBean> response) {
                mExamBean = response.getData();
                // Null data leaves every view at its layout default, and no grid is built.
                if (mExamBean != null) {
                    tvPaperName.setText(mExamBean.getTitle());
                    tvPaperTime.setText(mExamBean.getComplete_time());
                    tv_pass_line.setText(mExamBean.getPass_line());
                    tvPortResults.setText(mExamBean.getGrade());
                    tvReportTestSum.setText(mExamBean.getTotal_num());
                    // grade and total_num must both be integer strings or parseInt throws.
                    // Multiplying by 1.0 makes the division floating point, e.g. grade 17 of total
                    // 20 gives 0.85 * 100 = 85.0.
                    double percent = (Integer.parseInt(mExamBean.getGrade()) * 1.0 / Integer.parseInt(mExamBean.getTotal_num())) * 100;
                    // MessageFormat renders the double with the default number format, so 85.0
                    // shows as 85% and 200/3 shows as 66.667%, with at most three fraction digits.
                    tvReportCorrectValue.setText(MessageFormat.format("{0}%", percent));
                    tvReportSumValue.setText(mExamBean.getGrade());

                    // Only is_complete == 1 gets the completed badge, and every other value,
                    // including 0, gets the other badge. goActivity uses the same test for
                    // isFailed.
                    if (mExamBean.getIs_complete() == 1) {
                        sdvReport.setBackgroundResource(R.drawable.yiwancheng);
                    } else {
                        sdvReport.setBackgroundResource(R.drawable.weitonguo);
                    }

                    // Clearing first stops a repeated success from duplicating questions in the
                    // shared list.
                    mDataList.clear();
                    List<ExamBean.ExamDataBean> exam_data = mExamBean.getExam_data();
                    // addAll requires exam_data to be non-null.
                    mDataList.addAll(exam_data);
                    // The total comes from the list size, while the right count is right_num as
                    // sent by the server.
                    tvReportQuestion.setText("一共" + mDataList.size() + "题，您答对" + mExamBean.getRight_num() + "题");

                    // A new adapter and layout are installed on every success.
                    initRvAdapter();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a NORMAL failure with a non-empty message shows a dialog, and its confirm
                // callback is empty. Other failures are silent and leave the screen unfilled.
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

    /**
     * Builds the grid over mDataList with a span of 5 through RecyclerViewHelper. Nested scrolling
     * is turned off so the grid does not run its own nested scroll.
     */
    private void initRvAdapter() {
        DirectAdapter directAdapter = new DirectAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewG(this, rvReport, directAdapter, 5);
        rvReport.setNestedScrollingEnabled(false);
        directAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is the start index, e.g. tapping the third cell opens the
                // analysis at index 2.
                goActivity(position);
            }
        });
    }

    /**
     * The report button opens the analysis at the first question. Tapping a grid cell opens it at
     * that cell's index instead. Both buttons wait until the report has loaded.
     */
    @OnClick({R.id.bt_report, R.id.bt_webview})
    public void onViewClicked(View view) {
        if (mExamBean == null) return;
        switch (view.getId()) {
            case R.id.bt_report:
                goActivity(0);
                break;
            case R.id.bt_webview:
                Intent intent = new Intent();
                // The certificate url goes to the HTML page as the "url" extra.
                intent.putExtra("url", mExamBean.getCertificate_url());
                startActivity(HtmlActivity.class, intent);
                break;
        }
    }

    /**
     * Called from both the grid listener and onViewClicked. It reads mExamBean without a null
     * check, so it may only run after a successful load. isFailed is true for any is_complete
     * other than 1.
     */
    public void goActivity(int position) {
        Intent intent = new Intent();
        intent.putExtra("recordId", recordId);
        intent.putExtra("position", position);
        intent.putExtra("isFailed", mExamBean.getIs_complete() != 1);
        startActivity(AnalysisActivity.class, intent);
    }

    /**
     * Grid adapter in which each cell shows one question's serial number.
     */
    private class DirectAdapter extends BaseQuickAdapter<ExamBean.ExamDataBean, BaseViewHolder> {

        public DirectAdapter(@Nullable List<ExamBean.ExamDataBean> data) {
            super(R.layout.item_report, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExamBean.ExamDataBean item) {
            helper.setText(R.id.tv_item_report_index, "" + item.getSerial_number());
            ExamBean.ExamDataBean.MyAnswerBean my_answer = item.getMy_answer();
            // With no my_answer neither branch runs, so the cell keeps whatever background the
            // layout or a recycled holder left.
            if (my_answer != null) {
                boolean right = my_answer.isIs_true();
                if (right) {
                    helper.setBackgroundRes(R.id.tv_item_report_index, R.drawable.shape_circal_green);
                } else {
                    helper.setBackgroundRes(R.id.tv_item_report_index, R.drawable.shape_circal_red);
                }
            }
        }
    }
}
