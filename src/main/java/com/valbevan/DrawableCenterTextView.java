/*
 * Shifts a TextView's drawing sideways so its text and left drawable sit together in the middle of
 * the space between the paddings.
 */
package com.valbevan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose text and left drawable are centred together.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The text is measured as one line. For example, 300 px of free width and 100 px of
            // content move the drawing 100 px right; without a left drawable nothing moves.
            float contentWidth = getPaint().measureText(getText().toString()) + left.getBounds().width() + getCompoundDrawablePadding();
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
