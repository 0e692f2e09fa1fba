// Stand-in for the samourai wallet's AppUtil: service checks and wiping the bitcoin wallet.
package com.samourai.wallet.util;

import android.content.Context;

public class AppUtil {

    public static AppUtil getInstance(Context context) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        throw new UnsupportedOperationException("see issue 7");
    }

    public void wipeApp() {
        throw new UnsupportedOperationException("see issue 7");
    }
}
