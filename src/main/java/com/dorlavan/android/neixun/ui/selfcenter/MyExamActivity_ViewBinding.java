/*
 * Binds the tab layout and frame container of a MyExamActivity, and later releases them. The
 * one-argument constructor uses the window's decor view as the lookup root. Each view must exist
 * with the expected type, or the lookup fails. unbind may run only once; a second call throws
 * because the target is already cleared.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlavan.android.neixun.R;

public class MyExamActivity_ViewBinding implements Unbinder {
    private MyExamActivity target;

    @UiThread
    public MyExamActivity_ViewBinding(MyExamActivity target) {
        // The decor view is the root of the whole window, so any view in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExamActivity_ViewBinding(MyExamActivity target, View source) {
        this.target = target;

        target.fl_my_task = Utils.findRequiredViewAsType(source, R.id.fl_my_task, "field 'fl_my_task'", FrameLayout.class);
        target.ctl_my_task = Utils.findRequiredViewAsType(source, R.id.ctl_my_task, "field 'ctl_my_task'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.fl_my_task = null;
        target.ctl_my_task = null;
    }
}
