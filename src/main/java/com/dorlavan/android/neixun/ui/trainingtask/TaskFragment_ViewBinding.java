/*
 * Connects TaskFragment to its inflated view. The constructor finds the task RecyclerView and the
 * SmartRefreshLayout by id and writes them into the fragment, and unbind nulls both. The caller
 * must pass the fragment's root view; each lookup throws IllegalStateException if its id is
 * missing.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the task list and its refresh layout.
 */
public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.rvTraiTask = Utils.findRequiredViewAsType(source, R.id.rv_trai_task, "field 'rvTraiTask'", RecyclerView.class);
    target.smlTraiTask = Utils.findRequiredViewAsType(source, R.id.sml_trai_task, "field 'smlTraiTask'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // After this point the fragment's two bound fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTraiTask = null;
    target.smlTraiTask = null;
  }
}
