/*
 * Shows one exam question, with its options as a tappable list, and reports each change of choice
 * to the host activity. newInstance packs the page position and the question into the arguments.
 * initData copies them out once, initView builds the adapter once, and initListener wires the
 * clicks. initListener uses the adapter made in initView, so initView must run first. The host
 * receives choices only if it implements OnExamListener, which onAttach checks.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.subjectpractice.ChoiceAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/*
 * Description:考试题目页面
 */
public class ExamFragment extends BaseFragment {


    @BindView(R.id.htv_question)
    HtmlTextView htvQuestion;
    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    /**
     * Holds the question's option beans. Their select flags are the only record of what is chosen
     * on this page.
     */
    private List<ContentBean> optionListBeanList;
    private ChoiceAdapter mAdapter;
    private OnExamListener onExamListener;
    private ExamBean.ExamDataBean minQuestionBean;
    /**
     * Set to the question's type only when it has options. "1" means single choice; any other
     * value is handled as multiple choice.
     */
    private String questionType;
    /**
     * The page's index in the pager, reported back so the host can replace the matching list
     * entry.
     */
    private int mpositon;


    @Override
    public int initLayout() {
        return R.layout.fragment_exam;
    }

    public static ExamFragment newInstance(int positon, ExamBean.ExamDataBean minQuestionBean) {
        Bundle args = new Bundle();
        args.putInt("position", positon);
        args.putSerializable("indexExam", minQuestionBean);
        ExamFragment fragment = new ExamFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnExamListener) {
            onExamListener = (OnExamListener) context;
        }
    }

    @Override
    public void initData() {
        // The null check makes this run once per fragment instance, so rebuilding the view does
        // not add the options a second time.
        if (optionListBeanList == null) {
            optionListBeanList = new ArrayList<>();
            if (getArguments() != null) {
                minQuestionBean = (ExamBean.ExamDataBean) getArguments().getSerializable("indexExam");
                mpositon = getArguments().getInt("position");
            }


            if (minQuestionBean == null) return;
            List<ContentBean> content = minQuestionBean.getContent();
            if (content != null && content.size() > 0) {
                optionListBeanList.addAll(content);
                questionType = minQuestionBean.getType();
            }
        }


    }

    @Override
    public void initView(View view) {
        if (minQuestionBean == null) return;
        if (mAdapter == null) {
            rvOption.setLayoutManager(new LinearLayoutManager(mContext));
            rvOption.setNestedScrollingEnabled(false);
            mAdapter = new ChoiceAdapter(optionListBeanList);

            rvOption.setAdapter(mAdapter);
            // The question text is rendered as HTML, prefixed with its serial number, for example
            // "【3】  " followed by the title. Images in it are fetched over HTTP.
            htvQuestion.setHtml("【" + minQuestionBean.getSerial_number() + "】  " + minQuestionBean.getTitle(), new HtmlHttpImageGetter(htvQuestion));
        }

    }

    @Override
    protected void initListener() {
        if (minQuestionBean == null)
            return;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //单选题处理逻辑
                if ("1".equals(questionType)) {
                    for (int i = 0; i < optionListBeanList.size(); i++) {
                        ContentBean optionListBean = optionListBeanList.get(i);
                        // Single choice clears every other option, so exactly the tapped one stays
                        // selected.
                        if (i == position) {
                            optionListBean.setSelect(true);
                        } else {
                            optionListBean.setSelect(false);
                        }
                    }
                    if (onExamListener != null)
                        onExamListener.onMinQuestionNext();
                    mAdapter.notifyDataSetChanged();


                } else {
                    //多选逻辑
                    ContentBean optionListBean = optionListBeanList.get(position);
                    boolean isSelect = optionListBean.isSelect();
                    // Multiple choice toggles only the tapped option, so tapping it again
                    // deselects it.
                    optionListBean.setSelect(!isSelect);
                    mAdapter.notifyDataSetChanged();

                }
                // The keys of all selected options are reported, so a multiple choice keeps each one.
                StringBuilder keys = new StringBuilder();
                for (ContentBean contentBean : optionListBeanList) {
                    // Selected keys are concatenated with no separator in option order. For
                    // example, B and D selected gives "BD". With nothing selected an empty string
                    // is reported, and the host still stores it.
                    if (contentBean.isSelect()) keys.append(contentBean.getKey());
                }

                if (onExamListener != null)
                    onExamListener.onSelect(minQuestionBean.getId(), keys.toString(), mpositon, minQuestionBean);
            }
        });
    }


    /**
     * Implemented by the hosting activity. onSelect carries the question id, the concatenated
     * selected keys, the page position and the question bean.
     */
    public interface OnExamListener {
        void onMinQuestionNext();

        void onSelect(String id, String key, int position, ExamBean.ExamDataBean minQuestion);
    }


}
