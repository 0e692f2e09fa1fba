/*
 * Binds WalletManagerActivity's toolbar and its two RecyclerViews into the activity's fields. It
 * attaches debounced click listeners to the create and import buttons, and both listeners call
 * onViewClicked. The buttons have no activity fields, so their views are kept in private fields
 * only to detach those listeners on unbind. After unbind has cleared target, a second call throws.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class WalletManagerActivity_ViewBinding implements Unbinder {
  private WalletManagerActivity target;

  /**
   * These are the only references to the two buttons, and unbind uses them to remove the
   * listeners.
   */
  private View createWalletView;
  private View importWalletView;

  @UiThread
  public WalletManagerActivity_ViewBinding(WalletManagerActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletManagerActivity_ViewBinding(final WalletManagerActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
    target.recycleContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleContent'", RecyclerView.class);
    target.recycleContent2 = Utils.findRequiredViewAsType(source, R.id.rv_content2, "field 'recycleContent2'", RecyclerView.class);
    // No field is assigned here, so the description names only the method in any error for a
    // missing view.
    view = Utils.findRequiredView(source, R.id.tv_create_wallet, "method 'onViewClicked'");
    createWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_import_wallet, "method 'onViewClicked'");
    importWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletManagerActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycleContent = null;
    target.recycleContent2 = null;

    // The listeners are removed after the fields are cleared, and then the button references are
    // dropped as well.
    createWalletView.setOnClickListener(null);
    createWalletView = null;
    importWalletView.setOnClickListener(null);
    importWalletView = null;
  }
}
