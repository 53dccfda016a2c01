/*
 * Connects ExamActivity to its layout. The constructor finds the pager, the current and total
 * position labels and the two time labels by id and stores them in the activity. It also makes the
 * answer-card and submit rows call the activity's onViewClicked with the tapped view. The two row
 * views are kept so that unbind can remove their listeners, after which the activity's bound
 * fields are null. unbind may be called only once.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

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
 * Binds the exam pager, position and time labels, and wires the answer-card and submit buttons.
 */
public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View llCardView;

  private View llCommitView;

  @UiThread
  public ExamActivity_ViewBinding(ExamActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvMinPostion = Utils.findRequiredViewAsType(source, R.id.tv_min_postion, "field 'tvMinPostion'", TextView.class);
    target.tvAllPostion = Utils.findRequiredViewAsType(source, R.id.tv_all_postion, "field 'tvAllPostion'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tvRightTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    llCardView = view;
    // The debouncing listener ignores a tap that follows another before clicks are re-enabled, so
    // a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "method 'onViewClicked'");
    llCommitView = view;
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
    ExamActivity target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMinPostion = null;
    target.tvAllPostion = null;
    target.tvLeftTime = null;
    target.tvRightTime = null;

    llCardView.setOnClickListener(null);
    llCardView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
  }
}
