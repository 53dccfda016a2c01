/*
 * Links SubjPrecFragment's frame and tab layout fields to views found by id. unbind sets them back
 * to null.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlavan.android.neixun.R;

public class SubjPrecFragment_ViewBinding implements Unbinder {
  private SubjPrecFragment target;

  @UiThread
  public SubjPrecFragment_ViewBinding(SubjPrecFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.fl_my_task = Utils.findRequiredViewAsType(source, R.id.fl_my_task, "field 'fl_my_task'", FrameLayout.class);
    target.ctl_my_task = Utils.findRequiredViewAsType(source, R.id.ctl_my_task, "field 'ctl_my_task'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjPrecFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_my_task = null;
    target.ctl_my_task = null;
  }
}
