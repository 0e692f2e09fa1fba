package com.solteza.hellopay.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.samourai.wallet.service.BackgroundManager;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.util.ActivityLifecycle;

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
        registerActivityLifecycleCallbacks(new ActivityLifecycle());
        appBackgroundmanager = BackgroundManager.get(this);
    }
}
