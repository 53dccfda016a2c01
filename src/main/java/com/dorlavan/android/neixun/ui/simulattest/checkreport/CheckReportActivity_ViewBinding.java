/*
 * Connects CheckReportActivity to its inflated layout. The constructor looks up every bound view
 * by id, casts it to the field's type and stores it on the activity. It also routes clicks on the
 * two buttons to onViewClicked. unbind reverses this by nulling the fields and removing the click
 * listeners, and it may run only once per binding.
 */
package com.dorlavan.android.neixun.ui.simulattest.checkreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

public class CheckReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private CheckReportActivity target;

  /**
   * The two button views are kept so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View btReportView;

  private View btWebviewView;

  @UiThread
  public CheckReportActivity_ViewBinding(CheckReportActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckReportActivity_ViewBinding(final CheckReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted text names
    // the field in that error.
    target.sdvReport = Utils.findRequiredView(source, R.id.sdv_report, "field 'sdvReport'");
    target.tvPortResults = Utils.findRequiredViewAsType(source, R.id.tv_port_results, "field 'tvPortResults'", TextView.class);
    target.tvReportTestSum = Utils.findRequiredViewAsType(source, R.id.tv_report_test_sum, "field 'tvReportTestSum'", TextView.class);
    target.tvReportSubjectiveValue = Utils.findRequiredViewAsType(source, R.id.tv_report_subjective_value, "field 'tvReportSubjectiveValue'", TextView.class);
    target.tvReportCorrectValue = Utils.findRequiredViewAsType(source, R.id.tv_report_correct_value, "field 'tvReportCorrectValue'", TextView.class);
    target.tvReportSumValue = Utils.findRequiredViewAsType(source, R.id.tv_report_sum_value, "field 'tvReportSumValue'", TextView.class);
    target.tvReportQuestion = Utils.findRequiredViewAsType(source, R.id.tv_report_question, "field 'tvReportQuestion'", TextView.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_report, "field 'btReport' and method 'onViewClicked'");
    target.btReport = Utils.castView(view, R.id.bt_report, "field 'btReport'", Button.class);
    btReportView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before its reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_webview, "field 'btWebview' and method 'onViewClicked'");
    target.btWebview = Utils.castView(view, R.id.bt_webview, "field 'btWebview'", Button.class);
    btWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaperTime = Utils.findRequiredViewAsType(source, R.id.tv_paper_time, "field 'tvPaperTime'", TextView.class);
    target.tv_pass_line = Utils.findRequiredViewAsType(source, R.id.tv_pass_line, "field 'tv_pass_line'", TextView.class);
    target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvPaperName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReportActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvReport = null;
    target.tvPortResults = null;
    target.tvReportTestSum = null;
    target.tvReportSubjectiveValue = null;
    target.tvReportCorrectValue = null;
    target.tvReportSumValue = null;
    target.tvReportQuestion = null;
    target.rvReport = null;
    target.btReport = null;
    target.btWebview = null;
    target.tvPaperTime = null;
    target.tv_pass_line = null;
    target.tvPaperName = null;

    // Removing the listeners stops the buttons from calling back into the activity after
    // unbinding.
    btReportView.setOnClickListener(null);
    btReportView = null;
    btWebviewView.setOnClickListener(null);
    btWebviewView = null;
  }
}
