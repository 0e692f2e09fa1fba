/*
 * Assigns TransActivity's view fields by resource id through ButterKnife's Utils, and routes
 * clicks on the back, contact, ercode and send views to the one onViewClicked(View) handler, which
 * must tell them apart by view id. Those four clickable views are also held privately, so unbind
 * can detach their listeners after the activity's fields are cleared. unbind may run only once.
 */
package com.solteza.hellopay.trans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.valbevan.DrawableCenterTextView;

public class TransActivity_ViewBinding implements Unbinder {
    private TransActivity target;

    private View viewIvBack;
    private View viewIvContact;
    private View viewIvErcode;
    private View viewBtnSend;

    @UiThread
    public TransActivity_ViewBinding(TransActivity target) {
        // Binds against the window's decor view, so it must run after the content view is set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransActivity_ViewBinding(final TransActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, using the quoted description in its
        // message; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further debounced clicks until its main-thread reset
        // runs, so a quick double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are looked up and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'ivContact' and method 'onViewClicked'");
        target.ivContact = Utils.castView(view, R.id.iv_contact, "field 'ivContact'", ImageView.class);
        viewIvContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ercode, "field 'ivErcode' and method 'onViewClicked'");
        target.ivErcode = Utils.castView(view, R.id.iv_ercode, "field 'ivErcode'", ImageView.class);
        viewIvErcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The address, amount and memo fields are EditText despite their tv prefix; a different
        // type in the layout makes the cast throw.
        target.tvAcceptAddress = Utils.findRequiredViewAsType(source, R.id.tv_accept_address, "field 'tvAcceptAddress'", EditText.class);
        target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tv_coin_type, "field 'tvCoinType'", TextView.class);
        target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", EditText.class);
        target.tvBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tvBalanceNum'", TextView.class);
        target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
        target.noViewUse5 = Utils.findRequiredViewAsType(source, R.id.no_view_use5, "field 'noViewUse5'", TextView.class);
        target.noViewUse6 = Utils.findRequiredViewAsType(source, R.id.no_view_use6, "field 'noViewUse6'", TextView.class);
        target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", EditText.class);
        target.tv_err_remind = Utils.findRequiredViewAsType(source, R.id.tv_err_remind, "field 'tv_err_remind'", TextView.class);
        target.tv_use_fee = Utils.findRequiredViewAsType(source, R.id.tv_use_fee, "field 'tv_use_fee'", TextView.class);
        target.tv_fee_rex = Utils.findRequiredViewAsType(source, R.id.tv_fee_rex, "field 'tv_fee_rex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        // The send button must be a DrawableCenterTextView in the layout, or castView throws.
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", DrawableCenterTextView.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransActivity target = this.target;
        // Guards against a second unbind, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding its views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivContact = null;
        target.ivErcode = null;
        target.tvAcceptAddress = null;
        target.tvCoinType = null;
        target.tvSendNum = null;
        target.tvBalanceNum = null;
        target.tvBalanceMoney = null;
        target.noViewUse5 = null;
        target.noViewUse6 = null;
        target.tvMemo = null;
        target.tv_err_remind = null;
        target.tv_use_fee = null;
        target.tv_fee_rex = null;
        target.btnSend = null;
        target.rl_bg = null;

        // Listeners are removed through the saved view references, because the activity's fields
        // were nulled just above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvContact.setOnClickListener(null);
        viewIvContact = null;
        viewIvErcode.setOnClickListener(null);
        viewIvErcode = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
