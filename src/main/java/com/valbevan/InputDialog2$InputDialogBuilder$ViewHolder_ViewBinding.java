/*
 * Connects the input dialog's view holder fields to their views in an inflated layout, and later
 * releases them. The constructor looks up nine views by id inside the given source view and stores
 * each one in the holder. unbind() undoes this once: it drops its own reference to the holder,
 * then sets the same nine holder fields to null.
 */
package com.valbevan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class InputDialog2$InputDialogBuilder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs and is null afterwards, which is how a second
   * unbind() is detected.
   */
  private InputDialog2.InputDialogBuilder.ViewHolder target;

  @UiThread
  public InputDialog2$InputDialogBuilder$ViewHolder_ViewBinding(
      InputDialog2.InputDialogBuilder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // and the quoted field description goes into that error, so the layout must contain all nine
    // ids with matching types.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.etDialogContent = Utils.findRequiredViewAsType(source, R.id.et_dialog_content, "field 'etDialogContent'", EditText.class);
    target.etDialogContent2 = Utils.findRequiredViewAsType(source, R.id.et_dialog_content2, "field 'etDialogContent2'", EditText.class);
    target.etDialogContent3 = Utils.findRequiredViewAsType(source, R.id.et_dialog_content3, "field 'etDialogContent3'", EditText.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvRemind2 = Utils.findRequiredViewAsType(source, R.id.tv_remind2, "field 'tvRemind2'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", DrawableCenterTextView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", DrawableCenterTextView.class);
    target.btn_group = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btn_group'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog2.InputDialogBuilder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind() fails at the check above
    // instead of touching the holder again.
    this.target = null;

    target.tvDialogTitle = null;
    target.etDialogContent = null;
    target.etDialogContent2 = null;
    target.etDialogContent3 = null;
    target.tvRemind = null;
    target.tvRemind2 = null;
    target.btnStart = null;
    target.btnEnd = null;
    target.btn_group = null;
  }
}
