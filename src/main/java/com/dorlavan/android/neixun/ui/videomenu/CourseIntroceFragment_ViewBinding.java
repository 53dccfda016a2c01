/*
 * Connects CourseIntroceFragment to its inflated view. The constructor finds the course-name label
 * and the HTML introduction view by id and stores them in the fragment. unbind clears both, so the
 * fragment no longer holds those views.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds the course name and its HTML introduction.
 */
public class CourseIntroceFragment_ViewBinding implements Unbinder {
  private CourseIntroceFragment target;

  @UiThread
  public CourseIntroceFragment_ViewBinding(CourseIntroceFragment target, View source) {
    this.target = target;

    // A missing id throws IllegalStateException whose message quotes the description, such as
    // field 'tvName'.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.htvIntroce = Utils.findRequiredViewAsType(source, R.id.htv_introce, "field 'htvIntroce'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.htvIntroce = null;
  }
}
