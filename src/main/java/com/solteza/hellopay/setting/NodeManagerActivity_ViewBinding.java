/*
 * Extends the base list binding with the toolbar of NodeManagerActivity. The base constructor
 * binds its own views first, and then the toolbar is looked up in the same source view.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;
import com.valbevan.LlkjToolBar;

public class NodeManagerActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private NodeManagerActivity target;

  @UiThread
  public NodeManagerActivity_ViewBinding(NodeManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NodeManagerActivity_ViewBinding(NodeManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
  }

  @Override
  public void unbind() {
    NodeManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The toolbar is cleared before the base class releases its own bindings. A repeated unbind
    // throws from the null check above before reaching super.
    target.toolBar = null;

    super.unbind();
  }
}
