/*
 * Runs a practice question bank in a ViewPager, with one PracticeFragment per question. initView
 * requests the bank, and dateSet numbers each of the three question groups and marks options the
 * user already answered. It then appends the groups to minQuestionBeanList in single, multiple,
 * indefinite order and builds one fragment per entry in mFragments, so the two lists share
 * indexes. The header is refreshed from the same index on every page change. The buttons step
 * through pages, and redo asks the server to reset the user's answers before clearing every
 * selection locally and redrawing the fragments.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnCommChooseListener;
import com.dorlavan.android.neixun.location.BaseLocationActivity;
import com.dorlavan.android.neixun.model.MinQuestionBean;
import com.dorlavan.android.neixun.model.OptionListBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.PracticeBean;

import java.util.ArrayList;
import java.util.List;

public class PracticeActivity extends BaseLocationActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_min_position)
    TextView tvMinposition;
    @BindView(R.id.tv_all_position)
    TextView tvAllposition;

    /**
     * All questions in pager order. Indexes in mFragments, the pager and setPostionText all point
     * into this list.
     */
    private List<MinQuestionBean> minQuestionBeanList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_practice;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();

        HttpClient.requestPracticeQuestion(getNetTag(), mContext, new OnResponseListener<PracticeBean>() {
            @Override
            public void onSuccess(LHResponse<PracticeBean> response) {
                // Null data or a failed request leaves the pager with no adapter.
                if (response.getData() != null) {
                    dateSet(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        getTopBar()
                .title("习题")
                .leftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * The three location hooks from BaseLocationActivity are left empty, so their events cause no
     * action on this screen.
     */
    @Override
    protected void onSoFast() {

    }

    @Override
    protected void onSeekFace() {

    }

    @Override
    protected void onLoationDialogShow() {

    }

    /**
     * Each successful response appends to both minQuestionBeanList and mFragments, so both lists
     * grow if this runs again.
     */
    private void dateSet(LHResponse<PracticeBean> response) {
        PracticeBean bean = response.getData();
        List<MinQuestionBean> singleQuestionList = bean.getSingleQuestionList();
        List<MinQuestionBean> multipleQuestionList = bean.getMultipleQuestionList();
        List<MinQuestionBean> indefiniteQuestionList = bean.getIndefiniteQuestionList();
        // The order of these calls sets the global order, e.g. 3 single, 2 multiple and 1
        // indefinite question fill indexes 0-2, 3-4 and 5.
        initPositionText(singleQuestionList);
        initPositionText(multipleQuestionList);
        initPositionText(indefiniteQuestionList);

        // Stays 0 unless the last finished question id matches an entry. With several matches, the
        // last matching index wins.
        int position = 0;
        for (int i = 0; i < minQuestionBeanList.size(); i++) {
            PracticeFragment practiceFragment = PracticeFragment.newInstance(minQuestionBeanList.get(i));
            mFragments.add(practiceFragment);

            // The listener only warns on the last page and never changes pages itself.
            practiceFragment.onChangeListener(new PracticeFragment.OnChangeListener() {
                @Override
                public void goNext() {
                    int postion = viewPager.getCurrentItem();
                    int size = minQuestionBeanList.size();
                    if (postion >= size - 1) {
                        showToasty("已经是最后一题了！");
                    }
                }
            });
            // Remember where the user stopped last time
            if (bean.getLastFinishQuestion() != null) {
                if (bean.getLastFinishQuestion().getQstId() == minQuestionBeanList.get(i).getQstId()) {
                    position = i;
                }
            }
        }
        // Returns the prebuilt fragments by index, so getItem(i) and minQuestionBeanList.get(i)
        // describe the same question.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Header text is set by hand for the first page, because no page-change event fires for
        // the initial item. An empty bank has no first page.
        if (!minQuestionBeanList.isEmpty()) setPostionText(0);

        // Added after the adapter, so later page changes, including a resume jump, keep the header
        // in step.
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

        // A saved position of 0 shows no prompt, since the pager already starts there.
        if (position > 0) {
            jumpLastPosition(position);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ll_next, R.id.ll_pre, R.id.ll_redo})
    public void onViewClicked(View view) {
        // Next and previous stop at the ends with a toast instead of moving, e.g. with 10
        // questions, next on index 9 stays put.
        int postion = viewPager.getCurrentItem();

        switch (view.getId()) {
            case R.id.ll_next:
                int size = minQuestionBeanList.size();
                if (postion >= size - 1) {
                    showToasty("已经是最后一题了！");
                } else {
                    viewPager.setCurrentItem(postion + 1);
                }
                break;
            case R.id.ll_pre:
                if (postion <= 0) {
                    showToasty("已经是第一题了！");
                } else {
                    viewPager.setCurrentItem(postion - 1);
                }
                break;
            case R.id.ll_redo:
                // The stored user id must be a decimal string, or parseLong throws
                // NumberFormatException before any request is made.
                redo(Long.parseLong(AppData.getUserId()));
                break;
        }
    }


    /**
     * Null groups are skipped. Each question's positionInMax is its 1-based place within its own
     * group, e.g. a group of 4 gives 1/4 through 4/4.
     */
    private void initPositionText(List<MinQuestionBean> qstMiddleList) {
        if (qstMiddleList != null) {
            int size = qstMiddleList.size();
            for (int i = 0; i < size; i++) {
                MinQuestionBean minQuestionBean = qstMiddleList.get(i);
                minQuestionBean.setPositionInMax((i + 1) + "/" + size);

                // Mark the options the user already chose
                String userAnswer = minQuestionBean.getUserAnswer();
                if (!TextUtils.isEmpty(userAnswer)) {
                    List<OptionListBean> optionList = minQuestionBean.getOptionList();
                    if (optionList != null && !optionList.isEmpty()) {
                        for (int j = 0; j < optionList.size(); j++) {
                            OptionListBean optionListBean = optionList.get(j);
                            // Selection is a substring test against the whole answer string, so an
                            // answer of AC selects options whose order is A or C.
                            if (userAnswer.contains(optionListBean.getOptOrder())) {
                                optionListBean.setSelect(true);
                            }
                        }
                    }
                }
            }
            // The group's beans are appended as they are, keeping the marks set above.
            minQuestionBeanList.addAll(qstMiddleList);
        }
    }

    private void setPostionText(int postion) {
        MinQuestionBean minQuestionBean = minQuestionBeanList.get(postion);
        String type = "";
        // Only types 1, 2 and 5 have labels. Any other type shows an empty label before the
        // bracketed group position.
        switch (minQuestionBean.getQstType()) {
            case 1:
                type = "单选题";
                break;
            case 2:
                type = "多选题";
                break;
            case 5:
                type = "不定选";
                break;

        }
        tvMinposition.setText(type + "（ " + minQuestionBean.getPositionInMax() + "）");
        // The overall position is 1-based, e.g. index 3 of 10 shows 4/10.
        tvAllposition.setText((postion + 1) + "/" + minQuestionBeanList.size());
    }

    private void redo(long userId) {
        // With no questions loaded, the reset request is not sent.
        if (minQuestionBeanList != null && !minQuestionBeanList.isEmpty()) {
            HttpClient.questionRedo(getNetTag(), mContext, userId, new OnResponseListener<Object>() {
                @Override
                public void onSuccess(LHResponse<Object> response) {

                    // Local selections are cleared only after the server confirms the reset. A
                    // failure leaves them unchanged.
                    for (int i = 0; i < minQuestionBeanList.size(); i++) {
                        MinQuestionBean minQuestionBean = minQuestionBeanList.get(i);
                        List<OptionListBean> optionList = minQuestionBean.getOptionList();
                        if (optionList != null && !optionList.isEmpty()) {
                            for (int j = 0; j < optionList.size(); j++) {
                                OptionListBean optionListBean = optionList.get(j);
                                optionListBean.setSelect(false);
                            }
                        }
                    }
                    // Moving to the page already showing fires no page-change event, so the header
                    // is set again by hand when the pager is on page 0.
                    viewPager.setCurrentItem(0, true);
                    if (viewPager.getCurrentItem() == 0) {
                        setPostionText(0);
                    }

                    // Every fragment the manager holds is cast to PracticeFragment and redrawn
                    // from its now cleared options, so the manager must hold only PracticeFragment
                    // instances.
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();

                    if (fragments != null) {
                        for (int i = 0; i < fragments.size(); i++) {
                            PracticeFragment practiceFragment = (PracticeFragment) fragments.get(i);
                            practiceFragment.upDataView();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }

    }

    private void jumpLastPosition(int position) {
        // The prompt shows the 1-based question number. Confirming jumps to the saved index, and
        // cancelling leaves the pager on the first page.
        DialogFactory.showTwoBtnDialog(mContext, "您上次做到第" + (position + 1) + "题，是否继续？", "取消", "确定", new OnCommChooseListener() {
            @Override
            public void onConfirm() {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onCancle() {
            }
        });
    }

}
