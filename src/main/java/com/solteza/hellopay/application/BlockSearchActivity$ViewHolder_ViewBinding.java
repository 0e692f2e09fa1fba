/*
 * Connects a BlockSearchActivity.ViewHolder to the block-number header layout by filling its title
 * TextView and its nested RecyclerView from the given root view. unbind() nulls both fields and
 * must be called at most once, since a second call finds target cleared and throws.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class BlockSearchActivity$ViewHolder_ViewBinding implements Unbinder {
  private BlockSearchActivity.ViewHolder target;

  @UiThread
  public BlockSearchActivity$ViewHolder_ViewBinding(BlockSearchActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // and names the field in its message.
    target.tvNumberNumber = Utils.findRequiredViewAsType(source, R.id.tv_number_number, "field 'tvNumberNumber'", TextView.class);
    target.rvContentNumber = Utils.findRequiredViewAsType(source, R.id.rv_content_number, "field 'rvContentNumber'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockSearchActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberNumber = null;
    target.rvContentNumber = null;
  }
}
