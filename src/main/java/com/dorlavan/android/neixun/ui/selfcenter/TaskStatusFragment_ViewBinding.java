/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from the inflated view by id,
 * and clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskStatusFragment_ViewBinding implements Unbinder {
  private TaskStatusFragment target;

  @UiThread
  public TaskStatusFragment_ViewBinding(TaskStatusFragment target, View source) {
    this.target = target;

    target.rvTraiTask = Utils.findRequiredViewAsType(source, R.id.rv_trai_task, "field 'rvTraiTask'", RecyclerView.class);
    target.smlTraiTask = Utils.findRequiredViewAsType(source, R.id.sml_trai_task, "field 'smlTraiTask'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatusFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTraiTask = null;
    target.smlTraiTask = null;
  }
}
