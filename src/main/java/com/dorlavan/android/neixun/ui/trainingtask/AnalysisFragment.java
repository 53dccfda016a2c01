/*
 * Shows one exam question with its answers: the option list, the question HTML with its serial
 * number, the user's answer, the correct answer and the explanation HTML. newInstance stores the
 * question and the isUnPass flag in the arguments. initData reads them back and takes the option
 * list from the question. initView then fills the views. ExamDataBean must be Serializable,
 * because putSerializable accepts only Serializable values.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.subjectpractice.ChoiceAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AnalysisFragment extends BaseFragment {
    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    @BindView(R.id.htv_question)
    HtmlTextView htvQuestion;
    @BindView(R.id.htv_analyze)
    HtmlTextView htvAnalyze;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;


    private ChoiceAdapter mAdapter;
    private List<ContentBean> optionListBeanList;
    private ExamBean.ExamDataBean minQuestionBean;
    private boolean isUnPass;

    @Override
    public int initLayout() {
        return R.layout.fragment_analysis;
    }


    /**
     * The question is stored under the key "AnalysisFragment", and initData reads that same key,
     * so the two must stay in step.
     */
    public static AnalysisFragment newInstance(ExamBean.ExamDataBean bean, boolean isUnPass) {
        Bundle args = new Bundle();
        args.putSerializable("AnalysisFragment", bean);
        args.putBoolean("isUnPass", isUnPass);
        AnalysisFragment fragment = new AnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // With no arguments the question stays null, and initView then fills nothing.
            minQuestionBean = (ExamBean.ExamDataBean) getArguments().getSerializable("AnalysisFragment");
            isUnPass = getArguments().getBoolean("isUnPass", false);
        }
        if (minQuestionBean != null) {
            optionListBeanList = minQuestionBean.getContent();
        }

    }

    @Override
    public void initView(View view) {
        // Setup runs only while no adapter exists, so its body runs at most once per fragment
        // instance.
        if (minQuestionBean != null && mAdapter == null) {
            mAdapter = new ChoiceAdapter(optionListBeanList);
            // Starts as true so that a question with no my_answer is treated as correct and its
            // right answer is shown.
            boolean isAllRight = true;
            //                显示用户答案
            ExamBean.ExamDataBean.MyAnswerBean myAnswerBean = minQuestionBean.getMy_answer();
            if (myAnswerBean != null) {
                // String concatenation prints "null" after the label when the selection is null.
                tvYourAnswer.setText("您的答案：" + myAnswerBean.getSelect());
                isAllRight = myAnswerBean.isIs_true();
            }
            //                是否为只显示做错题
            if (isUnPass && !isAllRight) {
                tvRightAnswer.setVisibility(View.GONE);
            } else {
                tvRightAnswer.setVisibility(View.VISIBLE);
                //            显示正确答案
                String rightAnster = minQuestionBean.getRight_answer();
                tvRightAnswer.setText("正确答案：" + rightAnster);
            }
            rvOption.setLayoutManager(new LinearLayoutManager(mContext));
            rvOption.setNestedScrollingEnabled(false);
            rvOption.setAdapter(mAdapter);
            //            显示题目
            String qstContent = minQuestionBean.getTitle();
            // The title is skipped if it is null or empty, but the explanation below is skipped
            // only if it is null, so an empty explanation is still set.
            if (!TextUtils.isEmpty(qstContent)) {
                // HtmlHttpImageGetter fetches the images that the HTML refers to. Example: serial
                // number 3 and title "<p>x</p>" give "【3】 <p>x</p>".
                htvQuestion.setHtml("【" + minQuestionBean.getSerial_number() + "】 " + qstContent, new HtmlHttpImageGetter(htvQuestion));
            }
            //显示解析
            String qstAnalyze = minQuestionBean.getExplain();
            if (qstAnalyze != null) {
                htvAnalyze.setHtml(qstAnalyze, new HtmlHttpImageGetter(htvAnalyze));
            }
        }
    }

    @Override
    protected void initListener() {
        if (minQuestionBean == null) {
            return;
        }
    }
}
