/*
 * ButterKnife binder that assigns the fragment's RecyclerView field from the inflated view and
 * sets it back to null on unbind.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

public class CourseMenuFragment_ViewBinding implements Unbinder {
  private CourseMenuFragment target;

  @UiThread
  public CourseMenuFragment_ViewBinding(CourseMenuFragment target, View source) {
    this.target = target;

    // Throws if rv_directory is missing from the view or is not a RecyclerView.
    target.rvDirectory = Utils.findRequiredViewAsType(source, R.id.rv_directory, "field 'rvDirectory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseMenuFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDirectory = null;
  }
}
