/*
 * Looks up the toolbar and the preview surface in the activity's window, writes them into its
 * fields, and clears them again on unbind. A missing view, or one of another type, throws at
 * lookup.
 */
package com.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class ScanQRActivity_ViewBinding implements Unbinder {
  private ScanQRActivity target;

  @UiThread
  public ScanQRActivity_ViewBinding(ScanQRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRActivity_ViewBinding(ScanQRActivity target, View source) {
    this.target = target;

    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.svPreview = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'svPreview'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.svPreview = null;
  }
}
