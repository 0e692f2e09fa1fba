/*
 * Looks up EasyScanActivity's six view fields by id in the given root and throws with the field
 * name if one is missing or has the wrong type. It also makes tv_scan call onViewClicked through a
 * debouncing listener. unbind clears the fields and that listener, and it throws if the binding
 * was already cleared.
 */
package com.solteza.hellopay.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DrawableCenterTextView;
import com.valbevan.LlkjToolBar;

public class EasyScanActivity_ViewBinding implements Unbinder {
  private EasyScanActivity target;

  private View view2131231386;

  @UiThread
  public EasyScanActivity_ViewBinding(EasyScanActivity target) {
    // The activity window's decor view is the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyScanActivity_ViewBinding(final EasyScanActivity target, View source) {
    this.target = target;

    View view;
    target.ivAboutUs = Utils.findRequiredViewAsType(source, R.id.iv_about_us, "field 'ivAboutUs'", ImageView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.ivEasyScan2 = Utils.findRequiredViewAsType(source, R.id.iv_easy_scan2, "field 'ivEasyScan2'", ImageView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.ivEasyScan = Utils.findRequiredViewAsType(source, R.id.iv_easy_scan, "field 'ivEasyScan'", ImageView.class);
    // tv_scan is both a field and a click target, so it is found once, cast to
    // DrawableCenterTextView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", DrawableCenterTextView.class);
    view2131231386 = view;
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
    EasyScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.ivAboutUs = null;
    target.layoutToolbar = null;
    target.ivEasyScan2 = null;
    target.tvRemind = null;
    target.ivEasyScan = null;
    target.tvScan = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
  }
}
