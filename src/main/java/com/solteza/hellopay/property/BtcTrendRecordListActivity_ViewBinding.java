/*
 * Extends the base list binding. The superclass binds the shared list views, and this class adds
 * tvTitle with a click that goes to onViewClicked. unbind clears this class's own field and
 * listener before handing off to the superclass.
 */
package com.solteza.hellopay.property;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;

public class BtcTrendRecordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private BtcTrendRecordListActivity target;

  private View tvTitleView;

  @UiThread
  public BtcTrendRecordListActivity_ViewBinding(BtcTrendRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BtcTrendRecordListActivity_ViewBinding(final BtcTrendRecordListActivity target, View source) {
    // The base bindings are set up first, so the inherited fields are ready before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Kept only so unbind can remove the listener it is about to get.
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BtcTrendRecordListActivity target = this.target;
    // A second unbind throws here, before super.unbind could run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    // The superclass is cleared last, after this class has dropped its own references.
    super.unbind();
  }
}
