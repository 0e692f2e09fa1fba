/*
 * Binds the views of BlockSearchActivity's layout to its fields and wires the close and search
 * controls to onViewClicked(). The constructor looks up each id under the given root and fails
 * when one is missing or has the wrong type. unbind() nulls every field, removes both click
 * listeners and throws if it is called twice. The two clickable views are kept in their own fields
 * so that unbind() can detach their listeners.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DelEditText;

public class BlockSearchActivity_ViewBinding implements Unbinder {
  private BlockSearchActivity target;

  private View ivFinishView;

  private View tvSearchView;

  @UiThread
  public BlockSearchActivity_ViewBinding(BlockSearchActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockSearchActivity_ViewBinding(final BlockSearchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly and passes the rest
    // to onViewClicked(), which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views need no listener, so each is found and type-checked in a single call.
    target.etData = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'etData'", DelEditText.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvNumberHash = Utils.findRequiredViewAsType(source, R.id.tv_number_hash, "field 'tvNumberHash'", TextView.class);
    target.rvContentHash = Utils.findRequiredViewAsType(source, R.id.rv_content_hash, "field 'rvContentHash'", RecyclerView.class);
    target.tvFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'tvFromAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
    target.rv_content_trans = Utils.findRequiredViewAsType(source, R.id.rv_content_trans, "field 'rv_content_trans'", RecyclerView.class);
    target.layout_number = Utils.findRequiredView(source, R.id.layout_number, "field 'layout_number'");
    target.layout_hash = Utils.findRequiredView(source, R.id.layout_hash, "field 'layout_hash'");
    target.no_view12_use = Utils.findRequiredView(source, R.id.no_view12_use, "field 'no_view12_use'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvSearch = null;
    target.etData = null;
    target.rvContent = null;
    target.tvNumberHash = null;
    target.rvContentHash = null;
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.rv_content_trans = null;
    target.layout_number = null;
    target.layout_hash = null;
    target.no_view12_use = null;

    // Listeners are removed after the fields are nulled, so no later click reaches onViewClicked()
    // on an activity whose views are cleared.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
