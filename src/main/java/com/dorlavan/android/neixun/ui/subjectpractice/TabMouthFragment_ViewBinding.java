/*
 * Links TabMouthFragment's list and refresh layout fields to views found by id. unbind sets them
 * back to null.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabMouthFragment_ViewBinding implements Unbinder {
  private TabMouthFragment target;

  @UiThread
  public TabMouthFragment_ViewBinding(TabMouthFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type.
    target.rvTraiTask = Utils.findRequiredViewAsType(source, R.id.rv_trai_task, "field 'rvTraiTask'", RecyclerView.class);
    target.smlTraiTask = Utils.findRequiredViewAsType(source, R.id.sml_trai_task, "field 'smlTraiTask'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMouthFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTraiTask = null;
    target.smlTraiTask = null;
  }
}
