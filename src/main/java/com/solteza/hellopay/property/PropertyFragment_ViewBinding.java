/*
 * Binds PropertyFragment's coin icons, their point indicators, three action buttons, two balance
 * text views and the swipe refresh layout to views found under a given root. Clicks from seven
 * views (the eth, cch and btc icons, the big icon, and the send, accept and record buttons) all go
 * to the fragment's single onClick(View), which receives the tapped view to tell them apart. The
 * bch and eos icons and all point indicators are bound without listeners. There is only a
 * root-view constructor, so the caller supplies the fragment's view. unbind releases everything
 * and works only once.
 */
package com.solteza.hellopay.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DrawableCenterTextView;
import com.valbevan.LlkjToolBar;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;

  /**
   * One field for each clickable view, so unbind can detach its listener. Views without listeners
   * are not kept.
   */
  private View ivEthView;
  private View ivCchView;
  private View ivBtcView;
  private View ivIconBigView;
  private View btnSendView;
  private View btnAcceptView;
  private View btnRecordView;

  @UiThread
  public PropertyFragment_ViewBinding(final PropertyFragment target, View source) {
    this.target = target;

    View view;
    // The field is named tvTitle but is typed LlkjToolBar and bound to the toolbar layout id. A
    // missing view or a type mismatch fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tvTitle'", LlkjToolBar.class);
    target.ivBch = Utils.findRequiredViewAsType(source, R.id.iv_bch, "field 'ivBch'", ImageView.class);
    target.ivBchPoint = Utils.findRequiredViewAsType(source, R.id.iv_bch_point, "field 'ivBchPoint'", ImageView.class);
    // Views that need a listener use findRequiredView and then castView, so the untyped view can
    // be stored for unbind as well as cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_eth, "field 'ivEth' and method 'onClick'");
    target.ivEth = Utils.castView(view, R.id.iv_eth, "field 'ivEth'", ImageView.class);
    ivEthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can tell the seven sources apart.
        target.onClick(p0);
      }
    });
    target.ivEthPoint = Utils.findRequiredViewAsType(source, R.id.iv_eth_point, "field 'ivEthPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cch, "field 'ivCch' and method 'onClick'");
    target.ivCch = Utils.castView(view, R.id.iv_cch, "field 'ivCch'", ImageView.class);
    ivCchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCchPoint = Utils.findRequiredViewAsType(source, R.id.iv_cch_point, "field 'ivCchPoint'", ImageView.class);
    // The eos icon, like the bch icon, gets no listener, so tapping it does nothing through this
    // binding.
    target.ivEos = Utils.findRequiredViewAsType(source, R.id.iv_eos, "field 'ivEos'", ImageView.class);
    target.ivEosPoint = Utils.findRequiredViewAsType(source, R.id.iv_eos_point, "field 'ivEosPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_btc, "field 'ivBtc' and method 'onClick'");
    target.ivBtc = Utils.castView(view, R.id.iv_btc, "field 'ivBtc'", ImageView.class);
    ivBtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBtcPoint = Utils.findRequiredViewAsType(source, R.id.iv_btc_point, "field 'ivBtcPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_big, "field 'ivIconBig' and method 'onClick'");
    target.ivIconBig = Utils.castView(view, R.id.iv_icon_big, "field 'ivIconBig'", ImageView.class);
    ivIconBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    // The three action buttons are DrawableCenterTextView instances and share the same onClick as
    // the icons.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", DrawableCenterTextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", DrawableCenterTextView.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClick'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", DrawableCenterTextView.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance_num = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tv_balance_num'", TextView.class);
    target.tv_balance_money = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tv_balance_money'", TextView.class);
    // The swipe refresh layout is only bound here, and no refresh listener is attached in this
    // class.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment target = this.target;
    // A second unbind throws instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment holds no views after unbind.
    target.tvTitle = null;
    target.ivBch = null;
    target.ivBchPoint = null;
    target.ivEth = null;
    target.ivEthPoint = null;
    target.ivCch = null;
    target.ivCchPoint = null;
    target.ivEos = null;
    target.ivEosPoint = null;
    target.ivBtc = null;
    target.ivBtcPoint = null;
    target.ivIconBig = null;
    target.btnSend = null;
    target.btnAccept = null;
    target.btnRecord = null;
    target.tv_balance_num = null;
    target.tv_balance_money = null;
    target.swipe_refresh_layout = null;

    // Each listener captures target, so every one of the seven is removed before its view
    // reference is dropped.
    ivEthView.setOnClickListener(null);
    ivEthView = null;
    ivCchView.setOnClickListener(null);
    ivCchView = null;
    ivBtcView.setOnClickListener(null);
    ivBtcView = null;
    ivIconBigView.setOnClickListener(null);
    ivIconBigView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
