// Stand-in for blankj utilcode LogUtils: error lines in logcat, tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /**
     * Logs the contents, separated by spaces, at error level.
     */
    public static void e(Object... contents) {
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(content);
        }
        Log.e(callerTag(), message.toString());
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String className = trace.length > 2 ? trace[2].getClassName() : LogUtils.class.getName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
