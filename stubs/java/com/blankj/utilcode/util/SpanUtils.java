// Stand-in for blankj utilcode SpanUtils: builds styled text; each setX styles the part appended last.
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;

public final class SpanUtils {

    /** appendImage: the image is centred on the line. Any other value puts it on the bottom. */
    public static final int ALIGN_CENTER = 2;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    // the part appended last
    private int start;
    private int end;

    public SpanUtils append(CharSequence text) {
        return appendPart(text, null);
    }

    public SpanUtils appendImage(@DrawableRes int resourceId, int align) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), resourceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Only ALIGN_CENTER is told apart here; blankj's SpanUtils also places images at the
        // baseline or top for its other align constants.
        return appendPart(" ", align == ALIGN_CENTER ? new CenterImageSpan(drawable) : new ImageSpan(drawable));
    }

    /** A blank of size pixels. */
    public SpanUtils appendSpace(int size) {
        return appendPart(" ", new SpaceSpan(size));
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private SpanUtils appendPart(CharSequence text, Object span) {
        start = builder.length();
        builder.append(text);
        end = builder.length();
        return span == null ? this : setSpan(span);
    }

    // an empty part gets no span (a zero-length exclusive span is not allowed)
    private SpanUtils setSpan(Object span) {
        if (end > start) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    private static class CenterImageSpan extends ImageSpan {

        CenterImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2f);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    private static class SpaceSpan extends ReplacementSpan {

        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
        }
    }
}
