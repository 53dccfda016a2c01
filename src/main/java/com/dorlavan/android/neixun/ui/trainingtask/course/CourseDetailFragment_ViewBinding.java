/*
 * ButterKnife binder that sets the fragment's HtmlTextView field from the inflated view and clears
 * it again on unbind.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks htmltv_course_detail or that view is not an HtmlTextView.
    target.htmltvCourseDetail = Utils.findRequiredViewAsType(source, R.id.htmltv_course_detail, "field 'htmltvCourseDetail'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // Unbind works only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htmltvCourseDetail = null;
  }
}
