/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view by id and assigns
 * them to its fields. The lookup fails if either view is missing or has another type. unbind
 * clears both fields.
 */
package com.dorlavan.android.neixun.ui.simulattest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SimuTestFragment_ViewBinding implements Unbinder {
  private SimuTestFragment target;

  @UiThread
  public SimuTestFragment_ViewBinding(SimuTestFragment target, View source) {
    this.target = target;

    target.rvTraiTask = Utils.findRequiredViewAsType(source, R.id.rv_trai_task, "field 'rvTraiTask'", RecyclerView.class);
    target.smlTraiTask = Utils.findRequiredViewAsType(source, R.id.sml_trai_task, "field 'smlTraiTask'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimuTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.rvTraiTask = null;
    target.smlTraiTask = null;
  }
}
