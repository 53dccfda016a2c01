/*
 * Supplies a ViewPager with one AnalysisFragment per exam question. The adapter works from its own
 * copy of the question list and a single pass/fail flag, and it reads both only when a page's
 * fragment is created. FragmentPagerAdapter keeps fragments it has already built, so later edits
 * reach only pages created after them.
 */
package com.dorlavan.android.neixun.ui.trainingtask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlavan.android.neixun.ui.trainingtask.AnalysisFragment;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

public class AnalyPagerAdapter extends FragmentPagerAdapter {

    private List<ExamBean.ExamDataBean> questionlist = new ArrayList<>();

    private boolean isUnPass = false;

    /**
     * Copies the given list's elements, so later changes to the caller's list do not affect the
     * pages.
     */
    public AnalyPagerAdapter(FragmentManager fm, List<ExamBean.ExamDataBean> questionlist) {
        super(fm);
        this.questionlist.addAll(questionlist);
    }

    /**
     * Swaps the contents in place; the pager is not notified here.
     */
    public void reSetData(List<ExamBean.ExamDataBean> questionlists) {
        this.questionlist.clear();
        this.questionlist.addAll(questionlists);
    }

    /**
     * List.set requires 0 <= position < size; any other position throws IndexOutOfBoundsException.
     */
    public void changedata(int position, ExamBean.ExamDataBean questionBean) {
        questionlist.set(position, questionBean);
    }

    /**
     * @param flag true为未及格状态
     */
    public void setUnPass(boolean flag) {
        isUnPass = flag;
    }

    @Override
    public Fragment getItem(int position) {

        // The flag is read at creation, so a page built earlier keeps the value it was built with.
        return AnalysisFragment.newInstance(questionlist.get(position), isUnPass);
    }

    @Override
    public int getCount() {
        return questionlist == null ? 0 : questionlist.size();
    }

}
