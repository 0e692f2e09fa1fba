/*
 * Static helpers that build explicit intents and start activities, either plain, with extras, for
 * a result from an activity or fragment, or as a fresh task that replaces the existing back stack.
 * String varargs become string extras keyed by StringUtils.getKEY of their position.
 */
package com.solteza.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.base.BaseFragment;
import com.solteza.hellopay.base.LlkjFragmentActivity;

/**
 * @des 页面打开工具类
 */
public class ActivityUtil {
    public static void startActivity(Context context, Class activity) {
        Intent starter = new Intent(context, activity);
        context.startActivity(starter);
    }

    public static void startActivity(Context context, Class activity, String... data) {
        Bundle extras = new Bundle();
        for (int i = 0; i < data.length; i++) {
            // The key for position i comes from StringUtils.getKEY, so the receiver reads the
            // values back with the same keys in the same order.
            extras.putString(StringUtils.getKEY(i), data[i]);
        }
        startActivity(context, activity, extras);
    }

    public static void startActivity(Context context, Class activity, Bundle data) {
        Intent starter = new Intent(context, activity);
        starter.putExtras(data);
        context.startActivity(starter);
    }

    public static void startActivityForResult(BaseActivity context, Class activity, int requestCode) {
        Intent starter = new Intent(context, activity);
        context.startActivityForResult(starter, requestCode);
    }

    public static void startActivityForResult(BaseActivity context, Class activity, Bundle data, int requestCode) {
        Intent starter = new Intent(context, activity);
        starter.putExtras(data);
        context.startActivityForResult(starter, requestCode);
    }

    public static void startActivityForResult(BaseFragment context, Class activity, int requestCode) {
        // The intent is built from the fragment's host activity but started through the fragment
        // itself.
        Intent starter = new Intent(context.getActivity(), activity);
        context.startActivityForResult(starter, requestCode);
    }

    public static void startActivityForResult(BaseFragment context, Class activity, Bundle data, int requestCode) {
        Intent starter = new Intent(context.getActivity(), activity);
        starter.putExtras(data);
        context.startActivityForResult(starter, requestCode);
    }

    //重新打开首页
    public static void restartMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK, which only works together with NEW_TASK, finishes every activity in the task
        // so MainActivity becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void restartPinActivity(Context context, int color) {
        // The color goes in as the extra at position 0, as its decimal string, e.g. 0xFF000000
        // becomes "-16777216".
        restartActivity(context, LlkjFragmentActivity.class, String.valueOf(color));
    }

    public static void restartActivity(Context context, Class activity, String... data) {
        Bundle extras = new Bundle();
        for (int i = 0; i < data.length; i++) {
            extras.putString(StringUtils.getKEY(i), data[i]);
        }
        Intent intent = new Intent(context, activity);
        // Same flags as restartMainActivity, so the target replaces the whole back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
    }


}
