// Stand-in for the samourai wallet's AppUtil: service checks and wiping the bitcoin wallet.
package com.samourai.wallet.util;

import android.app.ActivityManager;
import android.content.Context;

import com.samourai.wallet.hd.HD_WalletFactory;
import com.samourai.wallet.payload.PayloadUtil;

public class AppUtil {

    private final Context context;

    private AppUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppUtil getInstance(Context context) {
        return new AppUtil(context);
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wipes the bitcoin wallet only: its saved payload and the wallet in use. The app's other
     * wallets and settings stay.
     */
    public void wipeApp() {
        PayloadUtil.getInstance(context).wipe();
        HD_WalletFactory.getInstance(context).set(null);
    }
}
