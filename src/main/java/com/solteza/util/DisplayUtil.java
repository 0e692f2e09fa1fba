/*
 * Converts dp to pixels, reads the screen size, and sets a sized drawable on one side of a
 * TextView. Each setter replaces all four compound drawables, so setting one side clears the
 * others.
 */
package com.solteza.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
        // 0.5, which becomes 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDensityWdith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDensityHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The given share of the screen height, in pixels.
     */
    public static float getHeight(Context context, float ratio) {
        // A ratio of 0.3 on a 1920-pixel-high screen gives 576.
        return getDensityHeight(context) * ratio;
    }

    public static void setDrawbleLeft(Context context, TextView view, int res, int paddingDp) {
        // A size of 0 keeps the drawable's intrinsic size.
        setDrawbleLeft(context, view, res, paddingDp, 0);
    }

    /**
     * size is in pixels; 0 keeps the drawable's own size.
     */
    public static void setDrawbleLeft(Context context, TextView view, int res, int paddingDp, int size) {
        // setCompoundDrawables draws with the bounds already on the drawable, which is why
        // getDrawable sets them first.
        view.setCompoundDrawables(getDrawable(context, res, size), null, null, null);
        view.setCompoundDrawablePadding(dip2px(context, paddingDp));
    }

    public static void setDrawbleRight(Context context, TextView view, int res, int paddingDp) {
        // The right drawable always keeps its intrinsic size.
        view.setCompoundDrawables(null, null, getDrawable(context, res, 0), null);
        view.setCompoundDrawablePadding(dip2px(context, paddingDp));
    }

    public static void setDrawbleBottom(Context context, TextView view, int res, int paddingDp, int size) {
        view.setCompoundDrawables(null, null, null, getDrawable(context, res, size));
        view.setCompoundDrawablePadding(dip2px(context, paddingDp));
    }

    private static Drawable getDrawable(Context context, int res, int size) {
        Drawable drawable = ContextCompat.getDrawable(context, res);
        // A colour has no size of its own: it gets the padding-sized square used for icons.
        int width = size > 0 ? size : drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dip2px(context, 20);
        // A drawable with no intrinsic height becomes a square of the chosen width.
        int height = size > 0 ? size : drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : width;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
