/*
 * Binds the views of one RemindDialog builder ViewHolder by resource id and clears them again. The
 * constructor looks up each id in source and assigns the matching field, failing when a view is
 * missing or, for typed lookups, of the wrong class. unbind may run once per binding, after which
 * the holder's fields are all null.
 */
package com.valbevan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class RemindDialog$RemindDialogBuilder$ViewHolder_ViewBinding implements Unbinder {
  private RemindDialog.RemindDialogBuilder.ViewHolder target;

  @UiThread
  public RemindDialog$RemindDialogBuilder$ViewHolder_ViewBinding(RemindDialog.RemindDialogBuilder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.noViewUse = Utils.findRequiredView(source, R.id.no_view_use, "field 'noViewUse'");
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindDialog.RemindDialogBuilder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding clears its holder only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.noViewUse = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.iv_copy = null;
  }
}
