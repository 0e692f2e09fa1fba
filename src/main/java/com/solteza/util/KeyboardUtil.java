/*
 * Hides the soft keyboard for an activity or a dialog by passing the window token of its decor
 * view to the input method manager.
 */
package com.solteza.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void closeKeyboard(Activity activity) {
        closeKeyboard(activity, activity.getWindow().getDecorView());
    }

    /**
     * A dialog has its own window, so the activity's token would not close a keyboard opened in
     * it. A dialog without a window is left alone.
     */
    public static void closeKeyboard(Dialog dialog) {
        if (dialog.getWindow() != null) {
            closeKeyboard(dialog.getContext(), dialog.getWindow().getDecorView());
        }
    }

    private static void closeKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
