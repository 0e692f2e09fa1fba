/*
 * Connects ImportByPkFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's field, and it routes clicks on the create and
 * cancel views to onViewClicked. unbind reverses all of this and may run only once.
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

public class ImportByPkFragment_ViewBinding implements Unbinder {
  private ImportByPkFragment target;

  /**
   * The two clickable views are kept in fields so that unbind can remove their listeners.
   */
  private View view7f090215;

  private View view7f0902df;

  @UiThread
  public ImportByPkFragment_ViewBinding(final ImportByPkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: Utils.findRequiredViewAsType fails, naming the quoted field, if the
    // id is absent or holds another view type.
    target.etPrivateKey = Utils.findRequiredViewAsType(source, R.id.et_private_key, "field 'etPrivateKey'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", DelEditText.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", DelEditText.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", CheckBox.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tv_remind5 = Utils.findRequiredViewAsType(source, R.id.tv_remind5, "field 'tv_remind5'", TextView.class);
    // The create view is looked up once and serves both as the tvCreateWallet field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_create_wallet, "field 'tvCreateWallet' and method 'onViewClicked'");
    target.tvCreateWallet = Utils.castView(view, R.id.tv_create_wallet, "field 'tvCreateWallet'", TextView.class);
    view7f0902df = view;
    // Clicks pass to onViewClicked, which tells create and cancel apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090215 = view;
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
    // A second call throws because target is already null. Otherwise every bound field in the
    // fragment is set to null and both click listeners are removed, so the fragment must not use
    // these views afterwards.
    ImportByPkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrivateKey = null;
    target.etPassword = null;
    target.etSurePassword = null;
    target.tvPrivacyPolicy = null;
    target.tvService = null;
    target.tv_remind5 = null;
    target.tvCreateWallet = null;
    target.tvCancel = null;
    target.rvContent = null;
    target.group_coin_type = null;

    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
