// Stand-in for blankj utilcode SnackbarUtils: dismiss() closes the snackbar last registered with setSnackbar.
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;

import java.lang.ref.WeakReference;

public final class SnackbarUtils {

    private static WeakReference<Snackbar> current;

    private SnackbarUtils() {
    }

    /**
     * Registers the snackbar being shown, so that dismiss() can close it.
     */
    public static void setSnackbar(Snackbar snackbar) {
        current = new WeakReference<>(snackbar);
    }

    public static void dismiss() {
        Snackbar snackbar = current == null ? null : current.get();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        current = null;
    }
}
