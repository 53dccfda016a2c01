/*
 * Binding for VideoTestActivity: the constructor finds the JzvdStd player view by id and stores it
 * in the activity's videoView field, and unbind clears that field, once only.
 */
package com.dorlavan.android.neixun.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.dorlavan.android.neixun.R;

/**
 * Binds the test player.
 */
public class VideoTestActivity_ViewBinding implements Unbinder {
  private VideoTestActivity target;

  @UiThread
  public VideoTestActivity_ViewBinding(VideoTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTestActivity_ViewBinding(VideoTestActivity target, View source) {
    this.target = target;

    // Binding fails right here if the layout has no view with this id, or if that view is not a
    // JzvdStd.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTestActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
