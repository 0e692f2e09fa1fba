/*
 * Waits three seconds, then routes the user once. With no wallet address it starts
 * WalletBeforeActivity. With no saved PIN it starts PIN creation in mode 0. Otherwise it starts
 * the mode 2 PIN lock, or PinUpdateOkActivity while a lockout still applies. On first launch it
 * also writes default settings, and the splash always finishes.
 */
package com.solteza.hellopay.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.setting.PinUpdateOkActivity;
import com.solteza.util.ActivityUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.samourai.wallet.util.TimeOutUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initData() {
        // Observable.timer emits once after 3000 ms; with no scheduler given, it emits on RxJava's
        // computation scheduler, so doFinish runs off the main thread.
        addDispose(Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                doFinish();

            }
        }));

    }

    private void doFinish() {
        /**
         * 0验证新建钱包pin，2钱包pin锁验证
         */

        if (TextUtils.isEmpty(UserInfoBean.getInstance().getCbhAddress())) {
            ActivityUtil.startActivity(this, WalletBeforeActivity.class);
        } else {

            // An empty pin_ok value means no PIN was ever confirmed, so the creation flow starts.
            if (StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"))) {
                ActivityUtil.restartPinActivity(SplashActivity.this, 0);
            } else {

                // A positive lock count means at least one five-miss lockout was recorded by
                // PinFragment.
                int count = NumberUtil.getIntByStr(UserInfoBean.getInstance().
                        getValue("com.solteza.hellopay6app_pin_lock_count"));
                if (count > 0) {
                    // Saves the current time as the lock time when none is stored.
                    if (StringUtils.isEmpty(UserInfoBean.getInstance().
                            getValue("com.solteza.hellopay6app_pin_lock_time"))) {
                        UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_time",
                                String.valueOf(System.currentTimeMillis()));
                    }
                    // A negative result from TimeOutUtil.time(count) leads to the PIN lock in mode
                    // 2; otherwise PinUpdateOkActivity opens with "1", the same screen PinFragment
                    // opens on the fifth miss.
                    if (TimeOutUtil.time(count) < 0) {
                        ActivityUtil.restartPinActivity(SplashActivity.this, 2);
                    } else {
                        ActivityUtil.startActivity(mContext,
                                PinUpdateOkActivity.class, new String[]{"1"});
                    }
                } else {
                    ActivityUtil.restartPinActivity(SplashActivity.this, 2);
                }

            }


        }

        // Runs after routing in every branch; setFirstOpen(false) makes these defaults apply only
        // once.
        if(UserInfoBean.getInstance().isFirstOpen()){
            //第一次打开时初始化设置
            UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_danwei", Locale.
                    JAPAN.getCountry());
            UserInfoBean.getInstance().setKV("com.solteza.hellopay6LANGUAGE_RUN", "JP");
            UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_jiedian", "0");
            UserInfoBean.getInstance().setFirstOpen(false);
        }
        // The splash removes itself, so Back does not return to it.
        finish();
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }
}
