/*
 * Connects WebviewActivity to its layout by finding the view with id fullWebView and storing it in
 * mWebView. unbind drops that reference and the target, and throws if called twice.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the X5 web view that shows the article course.
 */
public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    // The lookup casts to the Tencent X5 WebView class, so the layout view with this id must be of
    // that type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fullWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
