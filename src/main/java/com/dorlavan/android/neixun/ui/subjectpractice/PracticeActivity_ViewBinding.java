/*
 * Connects PracticeActivity to its layout. The constructor finds the pager and the two position
 * labels by id and stores them in the activity's fields. It then gives each of the next, previous
 * and redo rows a click listener that calls the activity's onViewClicked with the tapped view. The
 * three row views are kept here so that unbind can detach their listeners. unbind may run only
 * once; afterwards the activity's bound fields are null.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

/**
 * Binds the practice pager and position labels, and wires the next, previous and redo buttons.
 */
public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as already cleared.
   */
  private PracticeActivity target;

  private View llNextView;

  private View llPreView;

  private View llRedoView;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // An activity has no single root view of its own, so the window's decor view is the search
    // root and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing from source.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMinposition = Utils.findRequiredViewAsType(source, R.id.tv_min_position, "field 'tvMinposition'", TextView.class);
    target.tvAllposition = Utils.findRequiredViewAsType(source, R.id.tv_all_position, "field 'tvAllposition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onViewClicked'");
    llNextView = view;
    // The debouncing listener drops a repeat tap that arrives too soon after the first, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pre, "method 'onViewClicked'");
    llPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_redo, "method 'onViewClicked'");
    llRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMinposition = null;
    target.tvAllposition = null;

    llNextView.setOnClickListener(null);
    llNextView = null;
    llPreView.setOnClickListener(null);
    llPreView = null;
    llRedoView.setOnClickListener(null);
    llRedoView = null;
  }
}
