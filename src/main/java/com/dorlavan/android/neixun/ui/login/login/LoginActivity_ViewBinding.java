/*
 * Binding for LoginActivity: it fills the login button, both input fields and the tv_ssl text from
 * the source view. It sends clicks on the login button and on the forgot-password text to the
 * activity's single onViewClicked(View), which must branch on the view id. The two clickable views
 * are kept in this object so unbind can take their listeners off; unbind throws if called twice.
 */
package com.dorlavan.android.neixun.ui.login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

/**
 * Binds the login form and wires the login and forgot-password clicks.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View tvMissPsdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.tv_ssl = Utils.findRequiredViewAsType(source, R.id.tv_ssl, "field 'tv_ssl'", TextView.class);
    // The forgot-password view gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.tv_miss_psd, "method 'onViewClicked'");
    tvMissPsdView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.etAccount = null;
    target.etPsd = null;
    target.tv_ssl = null;

    // Only the two views that have listeners are tracked here; the input fields and tv_ssl need
    // nothing beyond the field resets above.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvMissPsdView.setOnClickListener(null);
    tvMissPsdView = null;
  }
}
