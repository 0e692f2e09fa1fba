/*
 * Binds the notice activity's view fields by looking up each id under a root view, and sends
 * clicks on the close icon to onViewClicked. unbind later reverses this. Each lookup is a required
 * lookup through ButterKnife's Utils, so an id that is missing or of the wrong type fails at bind
 * time rather than later. A binding can be cleared only once.
 */
package com.solteza.hellopay.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.ProgressWebView;

public class NoticeWebViewActivity_ViewBinding implements Unbinder {
  private NoticeWebViewActivity target;

  /**
   * Only the close icon has a listener, so only that view is kept for unbind to detach.
   */
  private View dialogClosedView;

  @UiThread
  public NoticeWebViewActivity_ViewBinding(NoticeWebViewActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeWebViewActivity_ViewBinding(final NoticeWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_closed, "field 'dialogClosed' and method 'onViewClicked'");
    target.dialogClosed = Utils.castView(view, R.id.dialog_closed, "field 'dialogClosed'", ImageView.class);
    dialogClosedView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before it resets, so a
    // fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogTime = Utils.findRequiredViewAsType(source, R.id.dialog_time, "field 'dialogTime'", TextView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeWebViewActivity target = this.target;
    // A second unbind throws instead of failing silently on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClosed = null;
    target.dialogTitle = null;
    target.dialogTime = null;
    target.ivNewMessage = null;
    target.webview = null;
    target.rl_bg = null;

    // The listener's anonymous class captures target, so it is removed to drop that reference.
    dialogClosedView.setOnClickListener(null);
    dialogClosedView = null;
  }
}
