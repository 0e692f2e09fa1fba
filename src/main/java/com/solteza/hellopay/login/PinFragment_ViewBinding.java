/*
 * Fills PinFragment's four view fields by looking up their ids in a source view, and unbind sets
 * them back to null. The PinFragment must not touch those fields after unbind.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.PinEntryView;

public class PinFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared.
   */
  private PinFragment target;

  @UiThread
  public PinFragment_ViewBinding(PinFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.maskPassPhraseContainer = Utils.findRequiredViewAsType(source, R.id.passphrase_mask_container, "field 'maskPassPhraseContainer'", LinearLayout.class);
    target.entryView = Utils.findRequiredViewAsType(source, R.id.pin_entry_view, "field 'entryView'", PinEntryView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskPassPhraseContainer = null;
    target.entryView = null;
    target.tv_describe = null;
    target.iv_close = null;
  }
}
