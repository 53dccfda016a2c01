/*
 * Connects one AnalysisFragment to its inflated view. The constructor finds the option list, the
 * question and explanation HTML views and the two answer labels by id and stores them in the
 * fragment; unbind clears them. A fragment has no window, so there is only the two-argument
 * constructor, and the caller must pass the fragment's root view.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds one analysed question: text, options, explanation, your answer and the right answer.
 */
public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  @UiThread
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing from
    // source, so the layout must contain all five views.
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
    target.htvQuestion = Utils.findRequiredViewAsType(source, R.id.htv_question, "field 'htvQuestion'", HtmlTextView.class);
    target.htvAnalyze = Utils.findRequiredViewAsType(source, R.id.htv_analyze, "field 'htvAnalyze'", HtmlTextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOption = null;
    target.htvQuestion = null;
    target.htvAnalyze = null;
    target.tvYourAnswer = null;
    target.tvRightAnswer = null;
  }
}
