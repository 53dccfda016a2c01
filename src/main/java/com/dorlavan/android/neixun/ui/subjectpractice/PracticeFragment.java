/*
 * Shows one practice question, lets the user pick options and sends each pick to the server.
 * newInstance puts the question into the arguments bundle. initData reads it back, keeps its
 * option list and type, and wraps the options in a ChoiceAdapter. initView shows the multi-answer
 * button only when the type is not 1, attaches the adapter and renders the question. A tap on an
 * option updates the selection flags and then sends the question's current answer through
 * HttpClient.insertUserAnswer. Feedback compares that current answer with the question's stored
 * answer and switches the right, wrong and analysis views.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.model.MinQuestionBean;
import com.dorlavan.android.neixun.model.OptionListBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.util.Logger;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PracticeFragment extends BaseFragment {

    @BindView(R.id.htv_question)
    HtmlTextView htvQuestion;
    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    @BindView(R.id.tv_analyze)
    TextView tvAnalyze;
    @BindView(R.id.htv_analyze)
    HtmlTextView htvAnalyze;
    @BindView(R.id.btn_multi_answer)
    Button btnMultiAnswer;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.tv_wrong_answer)
    TextView tvWrongAnswer;
    /**
     * Stays null when the fragment has no arguments, so the methods below check it before they
     * touch the adapter or the views.
     */
    private MinQuestionBean minQuestionBean;
    private List<OptionListBean> optionListBeanList;
    private ChoiceAdapter mAdapter;
    /**
     * Type 1 is handled as single choice: a tap selects one option and shows feedback at once. Any
     * other value is handled as multiple choice: taps toggle options and feedback waits for the
     * button.
     */
    private int questionType;

    /**
     * Stores the callback in the public onChangeListener field declared near the end of the class.
     */
    public void onChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_practice;
    }

    /**
     * 初始化数据
     */
    public static PracticeFragment newInstance(MinQuestionBean minQuestionBean) {
        Bundle args = new Bundle();
        // The key is the class's simple name, the same key initData reads back. The question must
        // be Serializable for this call.
        args.putSerializable(MinQuestionBean.class.getSimpleName(), minQuestionBean);
        PracticeFragment fragment = new PracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            minQuestionBean = (MinQuestionBean) getArguments().getSerializable(MinQuestionBean.class.getSimpleName());
        }
        if (minQuestionBean != null) {
            optionListBeanList = minQuestionBean.getOptionList();
            questionType = minQuestionBean.getQstType();
            // 练习选项 OptionListBean 即 ChoiceAdapter 的 ContentBean
            mAdapter = new ChoiceAdapter((List) optionListBeanList);
        }
    }

    @Override
    public void initView(View view) {
        // Single choice needs no submit button, because dateSet shows feedback on the tap itself.
        if (1 == questionType) {
            btnMultiAnswer.setVisibility(View.GONE);
        } else {
            btnMultiAnswer.setVisibility(View.VISIBLE);
        }
        rvOption.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the option list out of nested scrolling with its parent views.
        rvOption.setNestedScrollingEnabled(false);
        rvOption.setAdapter(mAdapter);
        // Also brings back the answer feedback when an option is already selected, for example
        // when the view is built again for the same question.
        upDataView();
    }


    /**
     * 事件处理
     */
    @Override
    protected void initListener() {
        if (minQuestionBean != null) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Order matters: the selection flags are updated first, then the current
                    // answer is sent. This runs on every tap, so in multiple-choice mode each
                    // toggle posts an answer that may still be partial.
                    dateSet(position);
                    onSelect(minQuestionBean, minQuestionBean.getCurrentAnswer());
                }
            });
        }
    }

    @OnClick(R.id.btn_multi_answer)
    public void onViewClicked() {
        //多选任务回显
        showAnswerView();
    }

    public void onSelect(MinQuestionBean minQuestionBean, String userAnswer) {
        if (minQuestionBean != null) {
            // The question id is sent as a string. Success and failure are only logged, and a
            // failure does not undo the selection the user made.
            HttpClient.insertUserAnswer(String.valueOf(minQuestionBean.getQstId()), userAnswer, new OnResponseListener<Object>() {
                @Override
                public void onSuccess(LHResponse<Object> response) {
                    Logger.i(TAG, "成功");
                }

                @Override
                public void onFailure(int code, String msg) {
                    Logger.i(TAG, "onFailure = " + code + "  ;   " + msg);
                }
            });
        }
    }

    public void upDataView() {
        if (minQuestionBean != null) {
            mAdapter.notifyDataSetChanged();
            //图片
            htvQuestion.setHtml((minQuestionBean.getQstContent() != null ? minQuestionBean.getQstContent() : "--"), new HtmlHttpImageGetter(htvQuestion));
            htvAnalyze.setHtml((minQuestionBean.getQstAnalyze() != null ? minQuestionBean.getQstAnalyze() : "--"), new HtmlHttpImageGetter(htvAnalyze));
            //判断是否完成
            if (isHasDone()) {
                showAnswerView();
            } else {
                // With no option selected, every feedback view stays hidden.
                tvRightAnswer.setVisibility(View.GONE);
                tvWrongAnswer.setVisibility(View.GONE);
                tvAnalyze.setVisibility(View.GONE);
                htvAnalyze.setVisibility(View.GONE);
            }
        }
    }

    private void dateSet(int position) {
        if (1 == questionType) {
            // Selects exactly the tapped option and clears the rest. For example, with four
            // options and a tap at position 2, the flags become false, false, true, false.
            for (int i = 0; i < optionListBeanList.size(); i++) {
                if (i == position) {
                    optionListBeanList.get(i).setSelect(true);
                } else {
                    optionListBeanList.get(i).setSelect(false);
                }
            }
            //单选任务回显
            showAnswerView();
        } else {
            OptionListBean optionListBean = optionListBeanList.get(position);
            // Multiple choice toggles only the tapped option, so tapping it twice returns it to
            // its earlier state.
            optionListBean.setSelect(!optionListBean.isSelect());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true as soon as one option is selected. It returns false when the question or its
     * option list is null or the list is empty.
     */
    private boolean isHasDone() {
        if (minQuestionBean != null && minQuestionBean.getOptionList() != null) {
            List<OptionListBean> optionList = minQuestionBean.getOptionList();
            if (optionList != null) {
                for (OptionListBean optionListBean : optionList) {
                    if (optionListBean.isSelect()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showAnswerView() {
        // The comparison is an exact string match, so both answers must use the same format. For
        // example, "AB" does not equal "BA".
        if (minQuestionBean.getCurrentAnswer().equals(minQuestionBean.getIsAsr())) {
            tvAnalyze.setVisibility(View.GONE);
            htvAnalyze.setVisibility(View.GONE);
            tvRightAnswer.setVisibility(View.VISIBLE);
            tvWrongAnswer.setVisibility(View.GONE);
        } else {
            // On a wrong answer the analysis is shown, and the message adds the stored correct
            // answer.
            tvAnalyze.setVisibility(View.VISIBLE);
            htvAnalyze.setVisibility(View.VISIBLE);
            tvRightAnswer.setVisibility(View.GONE);
            tvWrongAnswer.setVisibility(View.VISIBLE);
            tvWrongAnswer.setText("回答错误啦！再接再厉！正确答案：" + minQuestionBean.getIsAsr());
        }
    }

    public OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void goNext();
    }

}
