/*
 * Binds the toolbar found in the fragment's inflated view to mToolbar and nulls it on unbind.
 * BaseFragment reaches it through ButterKnife.bind(this, view), so no window-based constructor is
 * needed.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class ApplicationFragment_ViewBinding implements Unbinder {
  private ApplicationFragment target;

  @UiThread
  public ApplicationFragment_ViewBinding(ApplicationFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFragment target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
