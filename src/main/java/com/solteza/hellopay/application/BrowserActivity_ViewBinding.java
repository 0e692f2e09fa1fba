/*
 * Wires BrowserActivity's annotated fields to views found by id and routes taps on iv_search to
 * onViewClicked through a debouncing listener. unbind reverses both and may run only once.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View view2131230989;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    // The clicked view is kept in a field so unbind can detach its listener later.
    view2131230989 = view;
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
    BrowserActivity target = this.target;
    // A second unbind call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_content = null;

    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}
