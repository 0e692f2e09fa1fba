/*
 * Binds TokenListFragment's toolbar on top of the base list bindings and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.solteza.hellopay.token;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment_ViewBinding;
import com.valbevan.LlkjToolBar;

public class TokenListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private TokenListFragment target;

  @UiThread
  public TokenListFragment_ViewBinding(TokenListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
  }

  @Override
  public void unbind() {
    TokenListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own field is cleared before super.unbind releases the base list bindings.
    target.mToolbar = null;

    super.unbind();
  }
}
