/*
 * Looks up the agreement dialog's close icon, title and body by id and stores them in a
 * CreateCBHWalletActivity.ViewHolder, and unbind later sets those fields back to null.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class CreateCBHWalletActivity$ViewHolder_ViewBinding implements Unbinder {
  private CreateCBHWalletActivity.ViewHolder target;

  @UiThread
  public CreateCBHWalletActivity$ViewHolder_ViewBinding(CreateCBHWalletActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so the dialog layout must contain all three.
    target.dialogClosed = Utils.findRequiredViewAsType(source, R.id.dialog_closed, "field 'dialogClosed'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCBHWalletActivity.ViewHolder target = this.target;
    // A second call is rejected because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClosed = null;
    target.dialogTitle = null;
    target.tvXieyi = null;
  }
}
