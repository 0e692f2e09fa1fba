/*
 * Connects a BlockSearchActivity.ViewHolder2 to the address header layout. The constructor looks
 * up three required TextViews under the given root view and stores them in the holder's fields;
 * unbind() clears them again and may run only once for each binding.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class BlockSearchActivity$ViewHolder2_ViewBinding implements Unbinder {
  private BlockSearchActivity.ViewHolder2 target;

  @UiThread
  public BlockSearchActivity$ViewHolder2_ViewBinding(BlockSearchActivity.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tvHeaderHash = Utils.findRequiredViewAsType(source, R.id.tv_header_hash, "field 'tvHeaderHash'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTxNum = Utils.findRequiredViewAsType(source, R.id.tv_tx_num, "field 'tvTxNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockSearchActivity.ViewHolder2 target = this.target;
    // A second unbind() finds target already null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderHash = null;
    target.tvBalance = null;
    target.tvTxNum = null;
  }
}
