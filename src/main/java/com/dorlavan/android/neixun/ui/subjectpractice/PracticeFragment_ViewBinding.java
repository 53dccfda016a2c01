/*
 * Links PracticeFragment's view fields to views found by id under source, and sends clicks on
 * btn_multi_answer to onViewClicked. unbind clears the fields and the click listener, and it may
 * run only once per binding.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnMultiAnswerView;

  @UiThread
  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the error
    // message names the field.
    target.htvQuestion = Utils.findRequiredViewAsType(source, R.id.htv_question, "field 'htvQuestion'", HtmlTextView.class);
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
    target.tvAnalyze = Utils.findRequiredViewAsType(source, R.id.tv_analyze, "field 'tvAnalyze'", TextView.class);
    target.htvAnalyze = Utils.findRequiredViewAsType(source, R.id.htv_analyze, "field 'htvAnalyze'", HtmlTextView.class);
    // The button is fetched as a plain View first, because it is both a bound field and the source
    // of the click handler.
    View view = Utils.findRequiredView(source, R.id.btn_multi_answer, "field 'btnMultiAnswer' and method 'onViewClicked'");
    target.btnMultiAnswer = Utils.castView(view, R.id.btn_multi_answer, "field 'btnMultiAnswer'", Button.class);
    btnMultiAnswerView = view;
    // The debouncing listener drops quick repeat clicks, so onViewClicked is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
    target.tvWrongAnswer = Utils.findRequiredViewAsType(source, R.id.tv_wrong_answer, "field 'tvWrongAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    // Calling unbind a second time fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htvQuestion = null;
    target.rvOption = null;
    target.tvAnalyze = null;
    target.htvAnalyze = null;
    target.btnMultiAnswer = null;
    target.tvRightAnswer = null;
    target.tvWrongAnswer = null;

    // Removing the listener drops its reference to the fragment.
    btnMultiAnswerView.setOnClickListener(null);
    btnMultiAnswerView = null;
  }
}
