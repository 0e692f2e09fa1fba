/*
 * Binds ImportWalletActivity's title, hint and tab views by id. The one-argument constructor
 * searches the window's decor view, and unbind clears the three fields and throws if it is called
 * again.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.flyco.tablayout.SegmentTabLayout;

public class ImportWalletActivity_ViewBinding implements Unbinder {
  private ImportWalletActivity target;

  @UiThread
  public ImportWalletActivity_ViewBinding(ImportWalletActivity target) {
    // Uses the whole window as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportWalletActivity_ViewBinding(ImportWalletActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind5 = Utils.findRequiredViewAsType(source, R.id.tv_remind5, "field 'tvRemind5'", TextView.class);
    target.segmentTab = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'segmentTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemind5 = null;
    target.segmentTab = null;
  }
}
