/*
 * Adds SelectWalletTypeActivity's toolbar to the views bound by the base list binding. The base
 * constructor runs first, then the toolbar is found in the same source view, and unbind clears it
 * before calling the base unbind.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;
import com.valbevan.LlkjToolBar;

public class SelectWalletTypeActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectWalletTypeActivity target;

  @UiThread
  public SelectWalletTypeActivity_ViewBinding(SelectWalletTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWalletTypeActivity_ViewBinding(SelectWalletTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
  }

  @Override
  public void unbind() {
    SelectWalletTypeActivity target = this.target;
    // A repeated unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    super.unbind();
  }
}
