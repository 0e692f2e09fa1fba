package com.solteza.hellopay.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.samourai.wallet.service.BackgroundManager;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.ActivityLifecycle;
import com.solteza.util.Constant;
import com.solteza.util.DataUtil;
import com.solteza.util.StringUtils;

public class AppContext extends Application {

    private static AppContext instance;
    public static Handler mHandler;
    /**
     * Unread notices, shown on the main screen's badge.
     */
    public static int NO_READER_NUM;
    public static BackgroundManager appBackgroundmanager;

    public static Context context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mHandler = new Handler(Looper.getMainLooper());
        Utils.init(this);
        // Loads the saved wallet and settings; nothing else does.
        UserInfoBean.getInstance().init(this);
        UserInfoBean.getInstance().getAccess();
        withLanguage(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycle(new ActivityLifecycle.OnAppStatusListener() {
            private boolean wasBack;

            /**
             * Back from the background with the unlocked main screen behind: the PIN lock (type 6)
             * goes on top, and its success uncovers the screen the user left.
             */
            @Override
            public void onFront() {
                if (wasBack && MainActivity.instance != null
                        && !StringUtils.isEmpty(UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"))) {
                    startActivity(new Intent(AppContext.this, LlkjFragmentActivity2.class).putExtra("dat0", "6")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }

            @Override
            public void onBack() {
                wasBack = true;
            }
        }));
        appBackgroundmanager = BackgroundManager.get(this);
    }

    /**
     * Sets the stored language (LANGUAGE_RUN) on the application's resources and returns base in
     * it; with none stored both stay as they are.
     */
    public static Context withLanguage(Context base) {
        String code = UserInfoBean.getInstance().getValue(Constant.LANGUAGE_RUN);
        if (StringUtils.isEmpty(code)) {
            return base;
        }
        Resources resources = instance.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(DataUtil.getLocal(code));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return base.createConfigurationContext(config);
    }
}
