/*
 * Finds the activity's views by id and assigns them to its fields, and routes taps on the create
 * and cancel buttons to onViewClicked through debouncing listeners. unbind reverses this: it nulls
 * every field and removes both listeners, and may run only once.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DelEditText;

public class CreateCBHWalletActivity_ViewBinding implements Unbinder {
  private CreateCBHWalletActivity target;

  /**
   * Kept so unbind can remove the create button's click listener.
   */
  private View view2131231304;

  /**
   * Kept so unbind can remove the cancel button's click listener.
   */
  private View view2131231289;

  @UiThread
  public CreateCBHWalletActivity_ViewBinding(CreateCBHWalletActivity target) {
    // Without an explicit source the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCBHWalletActivity_ViewBinding(CreateCBHWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tv_remind5 = Utils.findRequiredViewAsType(source, R.id.tv_remind5, "field 'tv_remind5'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", DelEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", DelEditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", DelEditText.class);
    target.layoutEt = Utils.findRequiredViewAsType(source, R.id.layout_et, "field 'layoutEt'", ConstraintLayout.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", CheckBox.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    // The view is fetched untyped first so the same instance can receive both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_create_wallet, "field 'tvCreateWallet' and method 'onViewClicked'");
    target.tvCreateWallet = Utils.castView(view, R.id.tv_create_wallet, "field 'tvCreateWallet'", TextView.class);
    view2131231304 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, limiting double
    // taps on create.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCBHWalletActivity target = this.target;
    // Rejects a second call, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemind = null;
    target.tv_remind5 = null;
    target.etName = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.layoutEt = null;
    target.tvPrivacyPolicy = null;
    target.tvService = null;
    target.tvCreateWallet = null;
    target.tvCancel = null;

    // Removing the listeners drops their references back to the activity.
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
  }
}
