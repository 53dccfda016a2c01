/*
 * Binding for TestMainActivity: it finds the three test buttons in the source view, stores two of
 * them in the activity's fields, and sends clicks on all three to the activity's single
 * click(View) method. It also keeps its own reference to each clickable view so that unbind can
 * take the listeners off. Each binding may be unbound only once.
 */
package com.dorlavan.android.neixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the sample screen's buttons and wires the three test buttons to click.
 */
public class TestMainActivity_ViewBinding implements Unbinder {
  private TestMainActivity target;

  /**
   * Kept here as well as on the activity, so unbind can still reach the view after the activity
   * field has been cleared.
   */
  private View btnTestCarView;

  private View btnTestLitepalView;

  private View btnTestRetrofitView;

  @UiThread
  public TestMainActivity_ViewBinding(TestMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMainActivity_ViewBinding(final TestMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_test_car, "field 'btnTestCar' and method 'click'");
    target.btnTestCar = Utils.castView(view, R.id.btn_test_car, "field 'btnTestCar'", Button.class);
    btnTestCarView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the main thread has
    // finished with the first one, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_litepal, "field 'btnTestLitepal' and method 'click'");
    target.btnTestLitepal = Utils.castView(view, R.id.btn_test_litepal, "field 'btnTestLitepal'", Button.class);
    btnTestLitepalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This button has no activity field; it is looked up only to attach the listener, so click
    // must tell it apart by its id.
    view = Utils.findRequiredView(source, R.id.btn_test_retrofit, "method 'click'");
    btnTestRetrofitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTestCar = null;
    target.btnTestLitepal = null;

    // Listeners come off before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    btnTestCarView.setOnClickListener(null);
    btnTestCarView = null;
    btnTestLitepalView.setOnClickListener(null);
    btnTestLitepalView = null;
    btnTestRetrofitView.setOnClickListener(null);
    btnTestRetrofitView = null;
  }
}
