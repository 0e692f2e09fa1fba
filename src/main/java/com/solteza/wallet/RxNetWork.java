/*
 * Static helpers report whether the active default network is cellular or Wi-Fi, using the system
 * ConnectivityManager obtained from the application context.
 */
package com.solteza.wallet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solteza.hellopay.base.AppContext;

/**
 * 网络相关
 */
public class RxNetWork {

    /**
     * @return {@link ConnectivityManager#getActiveNetworkInfo()}：如果连接（建立并准备使用）该设备，
     * 则描述默认可用的网络接口的信息，如果没有默认网络接口，则返回null。
     */
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm =
                (ConnectivityManager) AppContext.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network, and null is
        // returned.
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    /**
     * <p>检查当前网络连接是否为移动网络，并且可用
     */
    public static boolean isCellular() {
        NetworkInfo info = getActiveNetworkInfo();
        // The network must be non-null and report isAvailable, and its type must be mobile.
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * <p>检查当前网络是否为Wifi
     */
    public static boolean isWIFI() {
        ConnectivityManager cm =
                (ConnectivityManager) AppContext.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Unlike isCellular, this checks only that the network exists and has the Wi-Fi type;
        // isAvailable is not checked.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
