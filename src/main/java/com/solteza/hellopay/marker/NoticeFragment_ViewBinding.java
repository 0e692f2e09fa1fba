/*
 * Binds NoticeFragment's toolbar, banner and indicator container on top of the base list bindings.
 * unbind nulls those three fields before calling the base unbind. A second unbind throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.solteza.hellopay.marker;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListFragment_ViewBinding;
import com.valbevan.LlkjToolBar;
import com.youth.banner.MyBanner;

public class NoticeFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private NoticeFragment target;

  @UiThread
  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup needs a view with the given id and type in the fragment layout; the
    // quoted name identifies the field if the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", LlkjToolBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.circleIndicator2 = Utils.findRequiredViewAsType(source, R.id.circleIndicator2, "field 'circleIndicator2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before super.unbind releases the base views.
    target.mToolbar = null;
    target.banner = null;
    target.circleIndicator2 = null;

    super.unbind();
  }
}
