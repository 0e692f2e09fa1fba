/*
 * Extends the base list binding with the title view: it binds tv_title as a CustomTextView and
 * routes clicks on it to onViewClicked. unbind clears this class's field and listener before the
 * base class releases its own bindings.
 */
package com.solteza.hellopay.property;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseListActivity_ViewBinding;
import com.valbevan.CustomTextView;

public class TrendRecordListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private TrendRecordListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvTitleView;

  @UiThread
  public TrendRecordListActivity_ViewBinding(TrendRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendRecordListActivity_ViewBinding(final TrendRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrendRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;

    // Runs last, after this class has cleared its own references.
    super.unbind();
  }
}
