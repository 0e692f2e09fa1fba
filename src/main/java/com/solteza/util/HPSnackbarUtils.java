/*
 * Builds a short Snackbar with an icon to the left of its text. It is anchored either to an
 * activity's content view or to a view the caller passes, such as one inside a dialog. Each public
 * overload resolves the text and the anchor, then calls show.
 */
package com.solteza.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SnackbarUtils;

/**
 * A short message with an icon at the bottom of the screen, or of a dialog's view.
 */
public class HPSnackbarUtils {

    public static void showMsgOk(Context context, @StringRes int message, @DrawableRes int icon) {
        showMsgOk(context, context.getString(message), icon);
    }

    public static void showMsgOk(Context context, String message, @DrawableRes int icon) {
        // The context must be an Activity, or the cast throws ClassCastException.
        show(((Activity) context).findViewById(android.R.id.content), message, icon);
    }

    public static void showMsgOk(Context context, @StringRes int message, @DrawableRes int icon, View parent) {
        show(parent, context.getString(message), icon);
    }

    public static void showMsgOkFull(Activity activity, @StringRes int message, @DrawableRes int icon) {
        showMsgOk(activity, message, icon);
    }

    private static void show(View parent, String message, int icon) {
        // A null message shows as an empty bar instead of failing.
        Snackbar snackbar = Snackbar.make(parent, message == null ? "" : message, Snackbar.LENGTH_SHORT);
        TextView text = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        // The icon goes on the bar's own text view at its intrinsic size, with 8 dp between it and
        // the text.
        text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        text.setCompoundDrawablePadding(DisplayUtil.dip2px(parent.getContext(), 8));
        SnackbarUtils.setSnackbar(snackbar);
        snackbar.show();
    }
}
