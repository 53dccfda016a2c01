/*
 * Shows a course introduction. newInstance packs a CourseIntroceBean into the arguments, initData
 * reads it back, and initView fills the name and renders the bean's context as HTML with images.
 * initView relies on initData having run first; with no arguments or a null bean, the views stay
 * empty.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseIntroceBean;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 课程简介
 */

public class CourseIntroceFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.htv_introce)
    HtmlTextView htvIntroce;

    /**
     * Stays null when the fragment was created without arguments.
     */
    private CourseIntroceBean courseIntroceBean;

    @Override
    public int initLayout() {
        return R.layout.fragment_course_introce;
    }

    public static CourseIntroceFragment newInstance(CourseIntroceBean introceBean) {
        Bundle args = new Bundle();
        // The key is the bean's simple class name, the same key initData reads with.
        args.putSerializable(CourseIntroceBean.class.getSimpleName(),introceBean);
        CourseIntroceFragment fragment = new CourseIntroceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments()!=null) {
            courseIntroceBean = (CourseIntroceBean) getArguments().getSerializable(CourseIntroceBean.class.getSimpleName());
        }
    }

    @Override
    public void initView(View view) {
        if (courseIntroceBean != null) {
            tvName.setText(courseIntroceBean.getName());

            //处理HTML
            String contextStr = courseIntroceBean.getContext();
            if (contextStr!=null) {
                // HtmlHttpImageGetter loads the images that the HTML refers to over HTTP into this
                // view. Null content leaves the view blank.
                htvIntroce.setHtml(contextStr, new HtmlHttpImageGetter(htvIntroce));
            }
        }
    }

    @Override
    protected void initListener() {

    }
}
