/*
 * Fills nine view fields of CCHGetActivity by id and fails with a message naming the field if an
 * id is missing or has the wrong type. Two of those image views, iv_cch_gg_bg and iv_cch_get_bg,
 * also get debouncing click listeners. Both listeners call onViewClicked with the clicked view, so
 * the activity tells the two apart by the view passed in. unbind nulls every field and detaches
 * both listeners, and it throws if called again.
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
import com.valbevan.LlkjToolBar;

public class CCHGetActivity_ViewBinding implements Unbinder {
  private CCHGetActivity target;

  private View view2131230955;

  private View view2131230954;

  @UiThread
  public CCHGetActivity_ViewBinding(CCHGetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCHGetActivity_ViewBinding(final CCHGetActivity target, View source) {
    this.target = target;

    View view;
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tv_get_cch = Utils.findRequiredViewAsType(source, R.id.tv_get_cch, "field 'tv_get_cch'", TextView.class);
    target.tv_get_cch2 = Utils.findRequiredViewAsType(source, R.id.tv_get_cch2, "field 'tv_get_cch2'", TextView.class);
    target.iv_gb_pic = Utils.findRequiredViewAsType(source, R.id.iv_gb_pic, "field 'iv_gb_pic'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field and kept in
    // its own member for unbind. The message names both uses, so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.iv_cch_gg_bg, "field 'iv_cch_gg_bg' and method 'onViewClicked'");
    target.iv_cch_gg_bg = Utils.castView(view, R.id.iv_cch_gg_bg, "field 'iv_cch_gg_bg'", ImageView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused here; the first clickable view is already held in view2131230955,
    // so reassigning it loses nothing.
    view = Utils.findRequiredView(source, R.id.iv_cch_get_bg, "field 'iv_cch_get_bg' and method 'onViewClicked'");
    target.iv_cch_get_bg = Utils.castView(view, R.id.iv_cch_get_bg, "field 'iv_cch_get_bg'", ImageView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_gb_content = Utils.findRequiredViewAsType(source, R.id.tv_gb_content, "field 'tv_gb_content'", TextView.class);
    target.tv_owner_time = Utils.findRequiredViewAsType(source, R.id.tv_owner_time, "field 'tv_owner_time'", TextView.class);
    target.tv_gb_title = Utils.findRequiredViewAsType(source, R.id.tv_gb_title, "field 'tv_gb_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCHGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutToolbar = null;
    target.tv_get_cch = null;
    target.tv_get_cch2 = null;
    target.iv_gb_pic = null;
    target.iv_cch_gg_bg = null;
    target.iv_cch_get_bg = null;
    target.tv_gb_content = null;
    target.tv_owner_time = null;
    target.tv_gb_title = null;

    // Listeners are removed from the stored views so they no longer hold the captured target after
    // unbinding.
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
