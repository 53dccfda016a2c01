/*
 * ButterKnife binder for the activity's views. It looks up the header texts, progress bar, tab
 * layout and fragment container by id, stores them in the activity's fields, and clears those
 * fields on unbind.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlavan.android.neixun.R;

public class TrainCourseActivity_ViewBinding implements Unbinder {
  private TrainCourseActivity target;

  @UiThread
  public TrainCourseActivity_ViewBinding(TrainCourseActivity target) {
    // With no view given, the lookups search the window's decor view, that is, the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainCourseActivity_ViewBinding(TrainCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type, so
    // a layout without any of these five views fails at bind time.
    target.tvSimulateClock = Utils.findRequiredViewAsType(source, R.id.tv_simulate_clock, "field 'tvSimulateClock'", TextView.class);
    target.tvSimulatePercent = Utils.findRequiredViewAsType(source, R.id.tv_simulate_percent, "field 'tvSimulatePercent'", TextView.class);
    target.pgbSimulate = Utils.findRequiredViewAsType(source, R.id.pgb_simulate, "field 'pgbSimulate'", ProgressBar.class);
    target.ctlSimulate = Utils.findRequiredViewAsType(source, R.id.ctl_simulate, "field 'ctlSimulate'", CommonTabLayout.class);
    target.flSimulate = Utils.findRequiredViewAsType(source, R.id.fl_simulate, "field 'flSimulate'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainCourseActivity target = this.target;
    // Unbind may run only once; after the first call target is null and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to these views after unbind.
    target.tvSimulateClock = null;
    target.tvSimulatePercent = null;
    target.pgbSimulate = null;
    target.ctlSimulate = null;
    target.flSimulate = null;
  }
}
