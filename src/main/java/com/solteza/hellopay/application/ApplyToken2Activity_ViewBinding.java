/*
 * Binds the toolbar and the reminder text into the activity's fields and routes taps on tv_apply
 * to onViewClicked. Unbind nulls the fields and removes the click listener it set.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class ApplyToken2Activity_ViewBinding implements Unbinder {
  private ApplyToken2Activity target;

  /**
   * Kept so that unbind can detach the listener, which holds the activity.
   */
  private View viewTvApply;

  @UiThread
  public ApplyToken2Activity_ViewBinding(ApplyToken2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyToken2Activity_ViewBinding(final ApplyToken2Activity target, View source) {
    this.target = target;

    View view;
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
    // DebouncingOnClickListener passes one click and drops the others until the main thread has
    // run again, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyToken2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.tvRemind = null;

    // Without this, the view's listener would keep a reference to the finished activity.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
