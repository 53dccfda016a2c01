/*
 * Copies the three views TabYearFragment uses from its inflated layout into that fragment's
 * fields, and clears them again in unbind. The constructor needs a source view that contains all
 * three ids. unbind may run only once, and after it the fragment's fields are null again.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavan.android.neixun.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabYearFragment_ViewBinding implements Unbinder {
  private TabYearFragment target;

  @UiThread
  public TabYearFragment_ViewBinding(TabYearFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name is used in that error message.
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
    target.tv_exam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    target.sml_tab = Utils.findRequiredViewAsType(source, R.id.sml_tab, "field 'sml_tab'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabYearFragment target = this.target;
    // target was set to null by the first call, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_course = null;
    target.tv_exam = null;
    target.sml_tab = null;
  }
}
