/*
 * Binds a toolbar, three text views and a RecyclerView from the activity's window into its fields,
 * and nulls all five on unbind. Each lookup throws if its id is missing from the layout or the
 * view has another type, so the layout must contain all five.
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
import com.valbevan.LlkjToolBar;

public class TransRecord2Activity_ViewBinding implements Unbinder {
  private TransRecord2Activity target;

  @UiThread
  public TransRecord2Activity_ViewBinding(TransRecord2Activity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransRecord2Activity_ViewBinding(TransRecord2Activity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
    target.tvNumberHash = Utils.findRequiredViewAsType(source, R.id.tv_number_hash, "field 'tvNumberHash'", TextView.class);
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'tvFromAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
    target.rvContentHash = Utils.findRequiredViewAsType(source, R.id.rv_content_hash, "field 'rvContentHash'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransRecord2Activity target = this.target;
    // The target is cleared before the fields, so a second unbind fails at this check instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvNumberHash = null;
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.rvContentHash = null;
  }
}
