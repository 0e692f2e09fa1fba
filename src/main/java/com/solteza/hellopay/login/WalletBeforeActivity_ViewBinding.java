/*
 * Binds WalletBeforeActivity's restore and create buttons to its fields and sends clicks on both
 * to onViewClicked. unbind reverses this by nulling the fields, detaching the click listeners and
 * dropping the kept views. The activity must not use the button fields after unbind.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.CustomTextView;

public class WalletBeforeActivity_ViewBinding implements Unbinder {
  private WalletBeforeActivity target;

  /**
   * The two button views are kept here, so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View view2131230796;

  private View view2131230788;

  @UiThread
  public WalletBeforeActivity_ViewBinding(WalletBeforeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletBeforeActivity_ViewBinding(final WalletBeforeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming both the field and the click method if the id is missing;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'onViewClicked'");
    target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", CustomTextView.class);
    view2131230796 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", CustomTextView.class);
    view2131230788 = view;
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
    WalletBeforeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRestore = null;
    target.btnCreate = null;

    // Detaching the listeners stops the buttons from holding the captured activity after unbind.
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
