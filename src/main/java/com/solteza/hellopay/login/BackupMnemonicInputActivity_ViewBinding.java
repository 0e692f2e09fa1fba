/*
 * Connects BackupMnemonicInputActivity's six annotated view fields to its layout and sends taps on
 * tv_next to onViewClicked through a debouncing listener. Every lookup is required, so a layout
 * missing any of these ids fails in the constructor rather than later. unbind clears the fields
 * and the listener and can run only once.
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

public class BackupMnemonicInputActivity_ViewBinding implements Unbinder {
  private BackupMnemonicInputActivity target;

  private View view7f080286;

  @UiThread
  public BackupMnemonicInputActivity_ViewBinding(BackupMnemonicInputActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupMnemonicInputActivity_ViewBinding(final BackupMnemonicInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind4 = Utils.findRequiredViewAsType(source, R.id.tv_remind4, "field 'tvRemind4'", TextView.class);
    target.rvContent2 = Utils.findRequiredViewAsType(source, R.id.rv_content2, "field 'rvContent2'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // tv_next serves both as a field and as the click source; its reference is kept in
    // view7f080286 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f080286 = view;
    // Repeat taps are dropped until the debouncer re-enables, so the check in onViewClicked does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_remind5 = Utils.findRequiredViewAsType(source, R.id.tv_remind5, "field 'tv_remind5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupMnemonicInputActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRemind4 = null;
    target.rvContent2 = null;
    target.rvContent = null;
    target.tvNext = null;
    target.tv_remind5 = null;

    // Detaching the listener drops the activity reference that the anonymous click class captured.
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
  }
}
