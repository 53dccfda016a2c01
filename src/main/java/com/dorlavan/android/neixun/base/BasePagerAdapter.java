/*
 * Pager adapter that creates one ExamFragment per question, giving it the question's position and
 * data. It works on its own copy of the list: reSetData replaces all of it and changedata replaces
 * one entry. getCount follows the size of the copy.
 */
package com.dorlavan.android.neixun.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlavan.android.neixun.ui.trainingtask.ExamFragment;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<ExamBean.ExamDataBean> questionlist = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, List<ExamBean.ExamDataBean> questionlist) {
        super(fm);
        // The list passed in is copied, so later changes the caller makes to it do not reach the
        // pager.
        this.questionlist.addAll(questionlist);
    }


    public void reSetData(List<ExamBean.ExamDataBean> questionlist) {
        this.questionlist.clear();
        this.questionlist.addAll(questionlist);
    }


    public void changedata(int position, ExamBean.ExamDataBean item) {
        // position must be between 0 and the list size minus 1; List.set throws otherwise.
        questionlist.set(position, item);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new ExamFragment from whatever the list holds at that position at
        // that moment.
        return ExamFragment.newInstance(position,questionlist.get(position));
    }

    @Override
    public int getCount() {
        // questionlist is set when the object is created and is never reassigned, so the null
        // branch is never taken.
        return questionlist == null ? 0 : questionlist.size();
    }
}
