/*
 * Binding for SelfCentFragment: from the fragment's root view it fills eleven view fields. It
 * attaches a debouncing listener to seven clickable views: the avatar, five text entries and the
 * exit button, all of which call the fragment's single onViewClicked(View). The clickable views
 * are also kept here so unbind can remove their listeners after clearing the fragment's fields. A
 * second unbind throws.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the self-centre views and wires the avatar and the menu entries to onViewClicked.
 */
public class SelfCentFragment_ViewBinding implements Unbinder {
  private SelfCentFragment target;

  /**
   * Kept so unbind can still reach the view after the fragment's sdvSelf field has been set to
   * null.
   */
  private View sdvSelfView;

  private View tvSelfMyTaskView;

  private View tvSelfMyMarkView;

  private View tvSelfMyInfoView;

  private View tvChangePassView;

  private View tvSelfMsgView;

  private View tvSelfExitView;

  /**
   * There is only this two-argument constructor, because a fragment has no window of its own: the
   * caller passes the inflated root view, which BaseFragment does through ButterKnife.bind(this,
   * rootView).
   */
  @UiThread
  public SelfCentFragment_ViewBinding(final SelfCentFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views such as imgSex, tvSelfName, tv_work and tv_count get a field but no
    // listener.
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    // The avatar is a Fresco SimpleDraweeView, so Fresco must already be initialized in the
    // application before this layout is inflated.
    view = Utils.findRequiredView(source, R.id.sdv_self, "field 'sdvSelf' and method 'onViewClicked'");
    target.sdvSelf = Utils.castView(view, R.id.sdv_self, "field 'sdvSelf'", SimpleDraweeView.class);
    sdvSelfView = view;
    // Every listener here calls the same handler, so onViewClicked must switch on p0's id; the
    // debouncing base ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelfName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'tvSelfName'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_my_task, "field 'tvSelfMyTask' and method 'onViewClicked'");
    target.tvSelfMyTask = Utils.castView(view, R.id.tv_self_my_task, "field 'tvSelfMyTask'", TextView.class);
    tvSelfMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_my_mark, "field 'tv_self_my_mark' and method 'onViewClicked'");
    target.tv_self_my_mark = Utils.castView(view, R.id.tv_self_my_mark, "field 'tv_self_my_mark'", TextView.class);
    tvSelfMyMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_my_info, "field 'tv_self_my_info' and method 'onViewClicked'");
    target.tv_self_my_info = Utils.castView(view, R.id.tv_self_my_info, "field 'tv_self_my_info'", TextView.class);
    tvSelfMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pass, "field 'tv_change_pass' and method 'onViewClicked'");
    target.tv_change_pass = Utils.castView(view, R.id.tv_change_pass, "field 'tv_change_pass'", TextView.class);
    tvChangePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_msg, "field 'tvSelfMsg' and method 'onViewClicked'");
    target.tvSelfMsg = Utils.castView(view, R.id.tv_self_msg, "field 'tvSelfMsg'", TextView.class);
    tvSelfMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_self_exit, "field 'tvSelfExit' and method 'onViewClicked'");
    // Unlike the other entries, which are TextViews, the exit entry is cast to Button; if the
    // layout changes its type, castView fails here at bind time.
    target.tvSelfExit = Utils.castView(view, R.id.tv_self_exit, "field 'tvSelfExit'", Button.class);
    tvSelfExitView = view;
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
    SelfCentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above instead of clearing everything again.
    this.target = null;

    target.imgSex = null;
    target.sdvSelf = null;
    target.tvSelfName = null;
    target.tv_work = null;
    target.tvSelfMyTask = null;
    target.tv_self_my_mark = null;
    target.tv_self_my_info = null;
    target.tv_change_pass = null;
    target.tvSelfMsg = null;
    target.tv_count = null;
    target.tvSelfExit = null;

    // Listeners come off the kept views so those views stop holding the anonymous listeners that
    // capture the fragment.
    sdvSelfView.setOnClickListener(null);
    sdvSelfView = null;
    tvSelfMyTaskView.setOnClickListener(null);
    tvSelfMyTaskView = null;
    tvSelfMyMarkView.setOnClickListener(null);
    tvSelfMyMarkView = null;
    tvSelfMyInfoView.setOnClickListener(null);
    tvSelfMyInfoView = null;
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
    tvSelfMsgView.setOnClickListener(null);
    tvSelfMsgView = null;
    tvSelfExitView.setOnClickListener(null);
    tvSelfExitView = null;
  }
}
