/*
 * Shows a result screen whose text and button depend on a type read from the launch bundle. Type 0
 * shows a success message, and the button closes LlkjFragmentActivity and this screen. Type 1
 * reads a stored count. When the count is nonzero, it records a start time if none is stored,
 * shows a message built from the remaining time, and keeps the button disabled until a one-second
 * ticker has run through that time. getBundleExtras must set type before initView runs its switch,
 * or the default 0 is used.
 */
package com.solteza.hellopay.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.ActivityUtil;
import com.solteza.util.AppManager;
import com.solteza.util.CalendarUtil;
import com.solteza.util.NumberUtil;
import com.solteza.util.StringUtils;
import com.samourai.wallet.util.TimeOutUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PinUpdateOkActivity extends BaseActivity {

    /**
     * 0 and 1 select the two branches of initView. Any other value leaves both views as laid out,
     * and a click goes to the restart branch of onViewClicked.
     */
    private int type;

    @BindView(R.id.no_view_use)
    TextView no_view_use;

    @BindView(R.id.no_view_use1)
    TextView no_view_use1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pin_updateok;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        switch (type) {
            case 0:
                no_view_use.setText(R.string.pin_update_ok);
                no_view_use1.setEnabled(true);
                break;
            case 1:
                int count = NumberUtil.getIntByStr(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_count"));
                // A zero count enables the button at once and returns before any text is set.
                if (count == 0) {
                    no_view_use1.setEnabled(true);
                    return;
                }

                // Written only when absent, so an earlier stored start time is kept.
                if (StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_time"))) {
                    UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_lock_time", String.valueOf(System.currentTimeMillis()));
                }
                // Treated as milliseconds below: divided by 1000 it gives the number of one-second
                // ticks. A negative value needs no wait.
                long time = TimeOutUtil.time(count);
                no_view_use.setText(getString(R.string.pin_update_no, String.valueOf(CalendarUtil.getFenZ(time))));
                if (time < 0) {
                    no_view_use1.setEnabled(true);
                } else {
                    no_view_use1.setEnabled(false);
                    // Re-enable the button once the lock time has run out
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(time / 1000 + 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Released with the screen, so the countdown ends when it is destroyed.
                                    addDispose(d);
                                }

                                @Override
                                public void onNext(Long aLong) {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                // Runs on the main thread because of observeOn, so it may touch
                                // the view.
                                @Override
                                public void onComplete() {
                                    no_view_use1.setEnabled(true);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // The type arrives as a string under the key "dat0" and is converted by
        // NumberUtil.getIntByStr.
        type = NumberUtil.getIntByStr(bundle.getString("dat0"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, which consumes it. Other keys return false without
        // calling super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick(R.id.no_view_use1)
    public void onViewClicked() {
        // Type 0 closes both screens. Every other type restarts the PIN activity with the argument
        // 2.
        if (type == 0) {
            AppManager.getAppManager().killActivity(LlkjFragmentActivity.class);
            finish();
        } else {
            ActivityUtil.restartPinActivity(this, 2);
        }
    }
}
