/*
 * Binds PinUpdateOkActivity's two text views and sends clicks on the second one to onViewClicked.
 * It keeps that clicked view in a field so unbind can detach the listener after the activity's
 * fields are cleared. The one-argument constructor binds against the window's decor view.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class PinUpdateOkActivity_ViewBinding implements Unbinder {
  private PinUpdateOkActivity target;

  private View noViewUse1View;

  @UiThread
  public PinUpdateOkActivity_ViewBinding(PinUpdateOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PinUpdateOkActivity_ViewBinding(final PinUpdateOkActivity target, View source) {
    this.target = target;

    View view;
    target.no_view_use = Utils.findRequiredViewAsType(source, R.id.no_view_use, "field 'no_view_use'", TextView.class);
    // Looked up as a plain View first so the same reference can take the listener; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.no_view_use1, "field 'no_view_use1' and method 'onViewClicked'");
    target.no_view_use1 = Utils.castView(view, R.id.no_view_use1, "field 'no_view_use1'", TextView.class);
    noViewUse1View = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PinUpdateOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws here, before the listener is touched a second time.
    this.target = null;

    target.no_view_use = null;
    target.no_view_use1 = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    noViewUse1View.setOnClickListener(null);
    noViewUse1View = null;
  }
}
