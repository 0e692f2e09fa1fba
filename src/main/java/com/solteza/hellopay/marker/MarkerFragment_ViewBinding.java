/*
 * Binds the toolbar of MarkerFragment after the base binding has bound its own views. On unbind it
 * clears that field before handing off to the base unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.solteza.hellopay.marker;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment_ViewBinding;
import com.valbevan.LlkjToolBar;

public class MarkerFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private MarkerFragment target;

  @UiThread
  public MarkerFragment_ViewBinding(MarkerFragment target, View source) {
    super(target, source);

    this.target = target;

    // The fragment layout must contain a view with id layout_toolbar of type LlkjToolBar for this
    // required lookup to succeed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
  }

  @Override
  public void unbind() {
    MarkerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
