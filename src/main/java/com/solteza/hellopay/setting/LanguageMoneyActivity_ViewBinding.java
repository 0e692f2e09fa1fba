/*
 * Binds four views of LanguageMoneyActivity (a toolbar, two RecyclerViews and a second title) from
 * a source view into the activity's fields, and clears them again in unbind. The one-argument
 * constructor uses the window's decor view as the source. Each lookup throws with the quoted field
 * name in its message if the id is missing or the view has the wrong type.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.LlkjToolBar;

public class LanguageMoneyActivity_ViewBinding implements Unbinder {
  private LanguageMoneyActivity target;

  @UiThread
  public LanguageMoneyActivity_ViewBinding(LanguageMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageMoneyActivity_ViewBinding(LanguageMoneyActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rvContent2 = Utils.findRequiredViewAsType(source, R.id.rv_content2, "field 'rvContent2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageMoneyActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the activity no longer holds them after unbinding.
    target.toolBar = null;
    target.rvContent = null;
    target.tvTitle2 = null;
    target.rvContent2 = null;
  }
}
