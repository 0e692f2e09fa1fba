package com.solteza.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.solteza.hellopay.base.AppContext;

public class ToastUtils {

    public static void showShort(@StringRes int message) {
        showShort(AppContext.context().getString(message));
    }

    /**
     * May be called from any thread; a null or empty message shows nothing.
     */
    public static void showShort(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        AppContext.mHandler.post(() -> Toast.makeText(AppContext.context(), message, Toast.LENGTH_SHORT).show());
    }
}
