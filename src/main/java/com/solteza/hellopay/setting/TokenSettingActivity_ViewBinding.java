/*
 * Binds TokenSettingActivity's toolbar field on top of the inherited list binding. On unbind it
 * clears that field first and then lets the base binding clear its own fields.
 */
package com.solteza.hellopay.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;
import com.valbevan.LlkjToolBar;

public class TokenSettingActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private TokenSettingActivity target;

  @UiThread
  public TokenSettingActivity_ViewBinding(TokenSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenSettingActivity_ViewBinding(TokenSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolBar'", LlkjToolBar.class);
  }

  @Override
  public void unbind() {
    TokenSettingActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    super.unbind();
  }
}
