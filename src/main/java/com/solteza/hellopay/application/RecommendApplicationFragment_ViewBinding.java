/*
 * Assigns RecommendApplicationFragment's three view fields from the fragment's root view and
 * clears them in unbind; no click listeners are bound here.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class RecommendApplicationFragment_ViewBinding implements Unbinder {
  private RecommendApplicationFragment target;

  @UiThread
  public RecommendApplicationFragment_ViewBinding(RecommendApplicationFragment target,
      View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // no_view1 is kept as a plain View, so no type cast is checked for it.
    target.no_view1 = Utils.findRequiredView(source, R.id.no_view1, "field 'no_view1'");
    target.swipe_content = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'swipe_content'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendApplicationFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.no_view1 = null;
    target.swipe_content = null;
  }
}
