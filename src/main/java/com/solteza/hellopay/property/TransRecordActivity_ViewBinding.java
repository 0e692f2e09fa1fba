/*
 * Connects TransRecordActivity's annotated fields to views in its layout and later releases them.
 * The constructor looks up each id under the given root and assigns it to the matching field.
 * unbind nulls those same fields so the activity stops holding the views.
 */
package com.solteza.hellopay.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class TransRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a repeated unbind is detected.
   */
  private TransRecordActivity target;

  @UiThread
  public TransRecordActivity_ViewBinding(TransRecordActivity target) {
    // Without an explicit root, the lookups search the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransRecordActivity_ViewBinding(TransRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not the requested class, so the layout must contain all thirteen ids.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderStatu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'tvOrderStatu'", TextView.class);
    target.noView2Use = Utils.findRequiredViewAsType(source, R.id.no_view2_use, "field 'noView2Use'", TextView.class);
    target.tvOneAccount = Utils.findRequiredViewAsType(source, R.id.tv_one_account, "field 'tvOneAccount'", TextView.class);
    target.noView3Use = Utils.findRequiredViewAsType(source, R.id.no_view3_use, "field 'noView3Use'", TextView.class);
    target.tvTwoAccount = Utils.findRequiredViewAsType(source, R.id.tv_two_account, "field 'tvTwoAccount'", TextView.class);
    target.tvTransTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'tvTransTime'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvBlockNum = Utils.findRequiredViewAsType(source, R.id.tv_block_num, "field 'tvBlockNum'", TextView.class);
    target.tvTransNum = Utils.findRequiredViewAsType(source, R.id.tv_trans_num, "field 'tvTransNum'", TextView.class);
    target.tvMinerFee = Utils.findRequiredViewAsType(source, R.id.tv_miner_fee, "field 'tvMinerFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransRecordActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.toolBar = null;
    target.ivOrder = null;
    target.tvNum = null;
    target.tvOrderStatu = null;
    target.noView2Use = null;
    target.tvOneAccount = null;
    target.noView3Use = null;
    target.tvTwoAccount = null;
    target.tvTransTime = null;
    target.tvMemo = null;
    target.tvBlockNum = null;
    target.tvTransNum = null;
    target.tvMinerFee = null;
  }
}
