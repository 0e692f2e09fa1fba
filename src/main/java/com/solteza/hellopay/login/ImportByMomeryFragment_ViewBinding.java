/*
 * Connects the fragment's fields to the views in its layout and sends clicks on the create and
 * cancel views to onViewClicked. The constructor looks up every view and fails if one is missing.
 * unbind reverses all of it by clearing the fields and removing both click listeners, and may run
 * only once.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DelEditText;

public class ImportByMomeryFragment_ViewBinding implements Unbinder {
  private ImportByMomeryFragment target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View view7f080248;
  private View view7f080239;

  @UiThread
  public ImportByMomeryFragment_ViewBinding(final ImportByMomeryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, so layout and fields must stay in step.
    target.etMemory = Utils.findRequiredViewAsType(source, R.id.et_memory, "field 'etMemory'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", DelEditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", DelEditText.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", CheckBox.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tv_remind5 = Utils.findRequiredViewAsType(source, R.id.tv_remind5, "field 'tv_remind5'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks the type
    // before assigning tvCreateWallet.
    view = Utils.findRequiredView(source, R.id.tv_create_wallet, "field 'tvCreateWallet' and method 'onViewClicked'");
    target.tvCreateWallet = Utils.castView(view, R.id.tv_create_wallet, "field 'tvCreateWallet'", TextView.class);
    view7f080248 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, which
    // limits repeated import starts from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.group_coin_type = Utils.findRequiredViewAsType(source, R.id.group_coin_type, "field 'group_coin_type'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportByMomeryFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMemory = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.tvPrivacyPolicy = null;
    target.tvService = null;
    target.tv_remind5 = null;
    target.tvCreateWallet = null;
    target.tvCancel = null;
    target.rvContent = null;
    target.group_coin_type = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    view7f080248.setOnClickListener(null);
    view7f080248 = null;
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
  }
}
