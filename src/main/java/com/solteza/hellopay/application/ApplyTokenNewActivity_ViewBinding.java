/*
 * Binds the fourteen widgets of the ApplyTokenNewActivity layout to its fields and routes taps on
 * the apply view to its no-argument onViewClicked. unbind clears every field and detaches that
 * single listener. Lookups throw at bind time when a view is missing or of the wrong type, and
 * unbind may be called only once.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.CustomTextView;
import com.valbevan.LlkjToolBar;

public class ApplyTokenNewActivity_ViewBinding implements Unbinder {
  private ApplyTokenNewActivity target;

  /**
   * The apply view is kept only so that unbind can remove its listener.
   */
  private View view2131231280;

  @UiThread
  public ApplyTokenNewActivity_ViewBinding(ApplyTokenNewActivity target) {
    // Needs the content view to be set already, because lookups search from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTokenNewActivity_ViewBinding(final ApplyTokenNewActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", CustomTextView.class);
    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo, "field 'ivCoinLogo'", ImageView.class);
    target.noViewUse = Utils.findRequiredViewAsType(source, R.id.no_view_use, "field 'noViewUse'", CustomTextView.class);
    target.noViewUse2 = Utils.findRequiredViewAsType(source, R.id.no_view_use2, "field 'noViewUse2'", CustomTextView.class);
    target.etTokenName = Utils.findRequiredViewAsType(source, R.id.et_token_name, "field 'etTokenName'", EditText.class);
    target.noViewUse3 = Utils.findRequiredViewAsType(source, R.id.no_view_use3, "field 'noViewUse3'", CustomTextView.class);
    target.etImportantName = Utils.findRequiredViewAsType(source, R.id.et_important_name, "field 'etImportantName'", EditText.class);
    target.noViewUse4 = Utils.findRequiredViewAsType(source, R.id.no_view_use4, "field 'noViewUse4'", CustomTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.noViewUse5 = Utils.findRequiredViewAsType(source, R.id.no_view_use5, "field 'noViewUse5'", CustomTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // The apply view is fetched once and reused for the typed field, the retained reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", CustomTextView.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, which reads the form fields itself instead of using the
        // clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyTokenNewActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBg = null;
    target.layoutToolbar = null;
    target.tvAllName = null;
    target.ivCoinLogo = null;
    target.noViewUse = null;
    target.noViewUse2 = null;
    target.etTokenName = null;
    target.noViewUse3 = null;
    target.etImportantName = null;
    target.noViewUse4 = null;
    target.etPhone = null;
    target.noViewUse5 = null;
    target.etEmail = null;
    target.tvApply = null;

    // Detaching the listener drops the view's hold on the listener and, through it, on the
    // activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
