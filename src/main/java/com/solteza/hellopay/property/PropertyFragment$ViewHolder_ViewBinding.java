/*
 * Looks up each view of PropertyFragment.ViewHolder inside a given root and assigns it to the
 * holder's public fields, and later clears those references. ButterKnife finds this class by the
 * holder's class name when ViewHolder calls ButterKnife.bind.
 */
package com.solteza.hellopay.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class PropertyFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private PropertyFragment.ViewHolder target;

  @UiThread
  public PropertyFragment$ViewHolder_ViewBinding(PropertyFragment.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, using the quoted field name in the message, so a layout missing any of these
    // ids fails at bind time.
    target.dialogBack = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'dialogBack'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivErcode = Utils.findRequiredViewAsType(source, R.id.iv_ercode, "field 'ivErcode'", ImageView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tv_coin_type, "field 'tvCoinType'", TextView.class);
    target.tvAcceptNum = Utils.findRequiredViewAsType(source, R.id.tv_accept_num, "field 'tvAcceptNum'", EditText.class);
    target.tvAcceptMoney = Utils.findRequiredViewAsType(source, R.id.tv_accept_money, "field 'tvAcceptMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment.ViewHolder target = this.target;
    // A second call throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBack = null;
    target.dialogTitle = null;
    target.tvAddress = null;
    target.ivErcode = null;
    target.tvCoinType = null;
    target.tvAcceptNum = null;
    target.tvAcceptMoney = null;
  }
}
