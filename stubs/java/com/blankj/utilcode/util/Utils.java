// Stand-in for blankj utilcode Utils: keeps the Application and starts ActivityUtils' tracking.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        if (app == application) {
            return;
        }
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(ActivityUtils.CALLBACKS);
        }
        app = application;
        app.registerActivityLifecycleCallbacks(ActivityUtils.CALLBACKS);
    }

    /**
     * Null before init in this stub; utilcode instead finds the Application by reflection.
     */
    public static Application getApp() {
        return app;
    }
}
