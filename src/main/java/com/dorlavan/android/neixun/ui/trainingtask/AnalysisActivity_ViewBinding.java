/*
 * Connects AnalysisActivity to its layout. The constructor finds the pager and the two position
 * labels by id and writes them into the activity's fields, and unbind sets those fields back to
 * null. There are no click handlers, so the target is the only thing remembered.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

/**
 * Binds the analysis pager and its position labels.
 */
public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisActivity_ViewBinding(AnalysisActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMinPostion = Utils.findRequiredViewAsType(source, R.id.tv_min_postion, "field 'tvMinPostion'", TextView.class);
    target.tvAllPostion = Utils.findRequiredViewAsType(source, R.id.tv_all_postion, "field 'tvAllPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisActivity target = this.target;
    // Reading and then nulling target makes a second unbind fail fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMinPostion = null;
    target.tvAllPostion = null;
  }
}
