/*
 * Shows a course description as HTML in an HtmlTextView. newInstance stores the text in the
 * arguments bundle, and initData reads it back and renders it. Images in the markup are fetched
 * over HTTP through HtmlHttpImageGetter bound to the same view.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseDetailFragment extends BaseFragment{
    @BindView(R.id.htmltv_course_detail)
    HtmlTextView htmltvCourseDetail;

    /**
     * The bundle key that newInstance writes and initData reads; the two must match.
     */
    private static final String DESCRIPTION = "description";

    @Override
    public int initLayout() {
        return R.layout.fragment_course_detail;
    }

    /**
     * Use this factory: a fragment built with the bare constructor has no arguments and stays
     * blank.
     */
    public static CourseDetailFragment newInstance(String description){
        Bundle bundle =  new Bundle();
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        bundle.putString(DESCRIPTION,description);
        courseDetailFragment.setArguments(bundle);
        return courseDetailFragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // A missing bundle or a null description leaves the view empty instead of failing.
        if (null != bundle){
            String description = bundle.getString(DESCRIPTION);
            if (null != description){
                htmltvCourseDetail.setHtml(description, new HtmlHttpImageGetter(htmltvCourseDetail));
            }
        }
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initListener() {

    }
}
