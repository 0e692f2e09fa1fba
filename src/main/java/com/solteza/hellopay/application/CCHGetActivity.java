/*
 * Loads the giveaway state for the user's address and fills the screen. Today's amount and period
 * line come from the first period waiting to be claimed, or else from the first one already
 * claimed, and the rules text lists the past periods. A tap on the claim image sends the waiting
 * period's nowDayNum and, on success, reloads everything so toClaim matches the server. A tap on
 * the announcement image shows or hides the rules picture, title and text together.
 */
package com.solteza.hellopay.application;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppConfig;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.DataBean;
import com.solteza.hellopay.bean.GiveCoinBean2;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.GsonUtil;
import com.solteza.util.HPSnackbarUtils;
import com.solteza.util.ToastUtils;
import com.valbevan.LlkjToolBar;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * The REX giveaway: today's coins of the current period, claimed once a day, and the rules with
 * the past periods (claimed or expired) behind the announcement button.
 */
public class CCHGetActivity extends BaseActivity {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.tv_get_cch)
    TextView tv_get_cch;
    @BindView(R.id.tv_get_cch2)
    TextView tv_get_cch2;
    @BindView(R.id.iv_gb_pic)
    ImageView iv_gb_pic;
    @BindView(R.id.iv_cch_gg_bg)
    ImageView iv_cch_gg_bg;
    @BindView(R.id.iv_cch_get_bg)
    ImageView iv_cch_get_bg;
    @BindView(R.id.tv_gb_content)
    TextView tv_gb_content;
    @BindView(R.id.tv_owner_time)
    TextView tv_owner_time;
    @BindView(R.id.tv_gb_title)
    TextView tv_gb_title;

    /**
     * The current period while today's coins wait to be claimed, else null.
     */
    private GiveCoinBean2.CoinBean toClaim;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cch_get;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.apps_cch_get_title), true, "", R.drawable.ic_finish, false, "", -1);
        layoutToolbar.setTitleBg(android.R.color.white);
    }

    @Override
    public void initData() {
        // The body is read raw and parsed here so that a non-success code can be shown as the
        // server's message.
        addDispose(HttpMethods.getInstance().getHttpService().findGiveCoinList(UserInfoBean.getInstance().getCbhAddress())
                .compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            DataBean bean = GsonUtil.GsonToBean(body.string(), DataBean.class);
                            if (bean.code == HttpMethods.HTTP_SUCCESS) {
                                // data arrives untyped inside DataBean, so it is turned back into
                                // JSON and parsed again as GiveCoinBean2.
                                show(GsonUtil.GsonToBean(GsonUtil.GsonString(bean.data), GiveCoinBean2.class));
                            } else {
                                ToastUtils.showShort(bean.msg);
                            }
                        } catch (IOException e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                }));
    }

    private void show(GiveCoinBean2 bean) {
        // All four lists must be non-null, since isEmpty and the loops below dereference them.
        // toClaim is reset on every load, so after a claim the reload clears it unless the server
        // still lists a waiting period.
        toClaim = bean.daiLingQu.isEmpty() ? null : bean.daiLingQu.get(0);
        // Example: with daiLingQu empty and lingQu holding a period whose dayCoinNum is 10, the
        // screen shows "10 REX" and apps_claimed_today; with both lists empty the three texts keep
        // their layout values.
        GiveCoinBean2.CoinBean now = toClaim != null ? toClaim : bean.lingQu.isEmpty() ? null : bean.lingQu.get(0);
        if (now != null) {
            tv_get_cch.setText(now.dayCoinNum + AppConfig.COIN_DW[1]);
            tv_get_cch2.setText(toClaim != null ? R.string.apps_tap_to_claim : R.string.apps_claimed_today);
            tv_owner_time.setText(getString(R.string.apps_period_day, now.nper, now.nowDayNum, now.coinNum + AppConfig.COIN_DW[1]));
        }
        // The rules come first, then one line per claimed period with its amount, then one line
        // per expired period with only its number.
        StringBuilder content = new StringBuilder(getString(R.string.apps_rules));
        for (GiveCoinBean2.CoinBean past : bean.yiLingQu) {
            content.append('\n').append(getString(R.string.apps_period_claimed, past.nper, past.coinNum + AppConfig.COIN_DW[1]));
        }
        for (GiveCoinBean2.CoinBean past : bean.yiGuoQi) {
            content.append('\n').append(getString(R.string.apps_period_expired, past.nper));
        }
        tv_gb_content.setText(content);
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cch_gg_bg:
                // The content text's current state decides, and the picture and title follow it,
                // so the three stay in step even if they started out differently.
                int visibility = tv_gb_content.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                iv_gb_pic.setVisibility(visibility);
                tv_gb_title.setVisibility(visibility);
                tv_gb_content.setVisibility(visibility);
                break;
            case R.id.iv_cch_get_bg:
                // With no waiting period there is nothing to claim today, so no request is sent.
                if (toClaim == null) {
                    ToastUtils.showShort(R.string.apps_claimed_today);
                    return;
                }
                addDispose(HttpMethods.getInstance().getHttpService().giveCoin(UserInfoBean.getInstance().getCbhAddress(), toClaim.nowDayNum)
                        .compose(RxHelper.getData())
                        .subscribeWith(new BaseSubscriber2<Object>(this) {
                            @Override
                            public void onNext(Object o) {
                                HPSnackbarUtils.showMsgOk(mContext, R.string.apps_claim_ok, R.drawable.ic_do_ok);
                                // Reloading refreshes the amounts and, through show, toClaim, so
                                // the next tap sees the new state.
                                initData();
                            }
                        }));
                break;
        }
    }
}
