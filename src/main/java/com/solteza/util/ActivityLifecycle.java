/*
 * Application-wide activity callbacks: each created activity is registered with AppManager unless
 * its intent opts out, the resumed one is recorded as current, and a count of started activities
 * detects the app moving to the foreground or background, which is reported to the one listener
 * set.
 */
package com.solteza.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * @des activity的生命周期的管理
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * 处于启动状态的Activity数量
     */
    private int activityStartCount = 0;

    /**
     * Only one listener is held; addListener replaces any previous one rather than adding.
     */
    OnAppStatusListener mOnAppStatusListener;

    public ActivityLifecycle() {

    }

    public ActivityLifecycle(OnAppStatusListener onAppStatusListener) {
        mOnAppStatusListener = onAppStatusListener;
    }

    public void addListener(OnAppStatusListener onAppStatusListener) {
        mOnAppStatusListener = onAppStatusListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        /**
         * 用活动管理器去 管理Activity
         */
        boolean isNotAdd = false;
        if (null != activity.getIntent()) {
            // An activity started with this extra set to true is left out of AppManager's list,
            // though onActivityDestroyed still asks to remove it.
            isNotAdd = activity.getIntent().getBooleanExtra("is_not_add_activity_list", false);//是否不需要把此界面加入列表
        }
        if (!isNotAdd) {
            AppManager.getAppManager().addActivity(activity);
        }
    }

    public void removeListener() {
        mOnAppStatusListener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartCount++;
        // Fires only on the 0 to 1 transition: opening B from A starts B before A stops, so the
        // count goes 1, 2, 1 and no callback fires.
        if (activityStartCount == 1) {
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //记录当前activity
        AppManager.getAppManager().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartCount--;
        // Fires when the last started activity stops, e.g. pressing Home drops the count from 1 to
        // 0.
        if (activityStartCount == 0) {
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.onBack();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        //清理当前记录的activity
        if (AppManager.getAppManager().getCurrentActivity() == activity) {
            // Cleared only when the destroyed activity is still the current one, so a newer
            // resumed activity is not erased.
            AppManager.getAppManager().setCurrentActivity(null);
        }

        /**
         * 用活动管理器去 管理Activity
         */
        AppManager.getAppManager().removeActivity(activity);
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
