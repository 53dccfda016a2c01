/*
 * Connects one ExamFragment to its inflated view. The constructor finds the question HTML view and
 * the option list by id and stores them in the fragment, and unbind nulls them again. It takes the
 * fragment's root view explicitly, since a fragment has no window to search.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds one exam question and its option list.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  @UiThread
  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.htvQuestion = Utils.findRequiredViewAsType(source, R.id.htv_question, "field 'htvQuestion'", HtmlTextView.class);
    target.rvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'rvOption'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htvQuestion = null;
    target.rvOption = null;
  }
}
