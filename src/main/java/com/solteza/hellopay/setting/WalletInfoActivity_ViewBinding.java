/*
 * Looks up each view that WalletInfoActivity uses by its id and stores it in the activity's
 * matching field. It wires six of them to the activity's single onViewClicked: the wallet name,
 * the address, the three "_2" rows and delete. Each listener is a DebouncingOnClickListener, which
 * drops a repeat click that arrives before its reset runs. The six clickable views are also kept
 * in private fields, so unbind can detach their listeners after it has nulled the activity's
 * fields. A missing id or a wrong view type fails during construction with an exception that
 * quotes the description string.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class WalletInfoActivity_ViewBinding implements Unbinder {
  private WalletInfoActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners. The activity fields
   * are set to null before that happens and cannot be used for it.
   */
  private View walletNameValueView;
  private View addressValueView;
  private View walletPwd2View;
  private View walletPriKey2View;
  private View walletMemoKey2View;
  private View walletDeleteView;

  @UiThread
  public WalletInfoActivity_ViewBinding(WalletInfoActivity target) {
    // Uses the decor view as the root, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletInfoActivity_ViewBinding(final WalletInfoActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    target.ivCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_coin_logo, "field 'ivCoinLogo'", ImageView.class);
    // A clickable view is found once as a plain View, and then castView checks that it is a
    // TextView. The description names both the field and onViewClicked, so an error for a missing
    // id points at both.
    view = Utils.findRequiredView(source, R.id.tv_wallet_name_value, "field 'tvWalletNameValue' and method 'onViewClicked'");
    target.tvWalletNameValue = Utils.castView(view, R.id.tv_wallet_name_value, "field 'tvWalletNameValue'", TextView.class);
    walletNameValueView = view;
    // Every listener forwards to the same onViewClicked, which has to tell the six views apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no type check and no click handling.
    target.noViewUse1 = Utils.findRequiredView(source, R.id.no_view_use1, "field 'noViewUse1'");
    view = Utils.findRequiredView(source, R.id.tv_address_value, "field 'tvAddressValue' and method 'onViewClicked'");
    target.tvAddressValue = Utils.castView(view, R.id.tv_address_value, "field 'tvAddressValue'", TextView.class);
    addressValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ConstraintLayout Group changes the visibility of all the views it references together.
    target.groupNameUpdate = Utils.findRequiredViewAsType(source, R.id.group_name_update, "field 'groupNameUpdate'", Group.class);
    target.tvWalletPwd = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pwd, "field 'tvWalletPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_pwd_2, "field 'tvWalletPwd2' and method 'onViewClicked'");
    target.tvWalletPwd2 = Utils.castView(view, R.id.tv_wallet_pwd_2, "field 'tvWalletPwd2'", TextView.class);
    walletPwd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletPriKey = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pri_key, "field 'tvWalletPriKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_pri_key_2, "field 'tvWalletPriKey2' and method 'onViewClicked'");
    target.tvWalletPriKey2 = Utils.castView(view, R.id.tv_wallet_pri_key_2, "field 'tvWalletPriKey2'", TextView.class);
    walletPriKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWalletMemoKey = Utils.findRequiredViewAsType(source, R.id.tv_wallet_memo_key, "field 'tvWalletMemoKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_memo_key_2, "field 'tvWalletMemoKey2' and method 'onViewClicked'");
    target.tvWalletMemoKey2 = Utils.castView(view, R.id.tv_wallet_memo_key_2, "field 'tvWalletMemoKey2'", TextView.class);
    walletMemoKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet_delete, "field 'tvWalletDelete' and method 'onViewClicked'");
    target.tvWalletDelete = Utils.castView(view, R.id.tv_wallet_delete, "field 'tvWalletDelete'", TextView.class);
    walletDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two export groups are bound last and are not clickable themselves.
    target.group_export_memo = Utils.findRequiredViewAsType(source, R.id.group_export_memo, "field 'group_export_memo'", Group.class);
    target.group_export_pri_key = Utils.findRequiredViewAsType(source, R.id.group_export_pri_key, "field 'group_export_pri_key'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than work on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound activity field so the activity no longer holds the views after unbinding.
    target.viewTitleBg = null;
    target.layoutToolbar = null;
    target.tvAllName = null;
    target.ivCoinLogo = null;
    target.tvWalletNameValue = null;
    target.noViewUse1 = null;
    target.tvAddressValue = null;
    target.groupNameUpdate = null;
    target.tvWalletPwd = null;
    target.tvWalletPwd2 = null;
    target.tvWalletPriKey = null;
    target.tvWalletPriKey2 = null;
    target.tvWalletMemoKey = null;
    target.tvWalletMemoKey2 = null;
    target.tvWalletDelete = null;
    target.group_export_memo = null;
    target.group_export_pri_key = null;

    // The private view references are untouched by the nulling above, so they can still detach
    // each listener before being cleared in turn.
    walletNameValueView.setOnClickListener(null);
    walletNameValueView = null;
    addressValueView.setOnClickListener(null);
    addressValueView = null;
    walletPwd2View.setOnClickListener(null);
    walletPwd2View = null;
    walletPriKey2View.setOnClickListener(null);
    walletPriKey2View = null;
    walletMemoKey2View.setOnClickListener(null);
    walletMemoKey2View = null;
    walletDeleteView.setOnClickListener(null);
    walletDeleteView = null;
  }
}
