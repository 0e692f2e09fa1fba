/*
 * Binds LlkjFragmentActivity2's toolbar field to the layout_toolbar view and nulls it on unbind.
 */
package com.solteza.hellopay.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class LlkjFragmentActivity2_ViewBinding implements Unbinder {
  private LlkjFragmentActivity2 target;

  @UiThread
  public LlkjFragmentActivity2_ViewBinding(LlkjFragmentActivity2 target) {
    // The decor view is used as the root, so the id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LlkjFragmentActivity2_ViewBinding(LlkjFragmentActivity2 target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LlkjFragmentActivity2 target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
