/*
 * Binds the list and refresh layout of an ExamStatusFragment from a given root view, and later
 * releases them. The constructor finds each view by id and casts it to the expected type, and it
 * fails if either view is missing or of another type.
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

public class ExamStatusFragment_ViewBinding implements Unbinder {
    private ExamStatusFragment target;

    @UiThread
    public ExamStatusFragment_ViewBinding(ExamStatusFragment target, View source) {
        this.target = target;

        target.rvTraiTask = Utils.findRequiredViewAsType(source, R.id.rv_trai_task, "field 'rvTraiTask'", RecyclerView.class);
        target.smlTraiTask = Utils.findRequiredViewAsType(source, R.id.sml_trai_task, "field 'smlTraiTask'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamStatusFragment target = this.target;
        // unbind may run only once. A second call finds target already null and throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared after target is nulled, so the fragment no longer points at the
        // views it held.
        target.rvTraiTask = null;
        target.smlTraiTask = null;
    }
}
