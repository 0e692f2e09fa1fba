/*
 * Connects BackupMnemonicActivity's annotated fields to views in its layout, routes taps on
 * tv_next to onViewClicked, and undoes both in unbind. Every lookup is required, so the layout
 * must already be set when the constructor runs. unbind may run only once, after which the
 * activity's view fields are null.
 */
package com.solteza.hellopay.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;

public class BackupMnemonicActivity_ViewBinding implements Unbinder {
  private BackupMnemonicActivity target;

  private View view7f080286;

  @UiThread
  public BackupMnemonicActivity_ViewBinding(BackupMnemonicActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupMnemonicActivity_ViewBinding(final BackupMnemonicActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind3 = Utils.findRequiredViewAsType(source, R.id.tv_remind3, "field 'tvRemind3'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // tv_next is looked up once and kept in view7f080286 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f080286 = view;
    // The debouncing listener ignores further clicks until it re-enables, so a fast double tap
    // doesn't fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupMnemonicActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemind3 = null;
    target.rvContent = null;
    target.tvNext = null;

    view7f080286.setOnClickListener(null);
    view7f080286 = null;
  }
}
