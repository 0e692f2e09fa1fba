/*
 * Draws a 3 dp bar across the width it is offered, filled from the left by a progress value;
 * setProgress stores it and invalidate brings on onDraw.
 */
package com.valbevan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.solteza.hellopay.R;

/**
 * A thin bar that fills with the page's loading progress (0 to 100).
 */
public class WebViewProgressBar extends View {

    private final Paint paint = new Paint();
    private int progress;

    public WebViewProgressBar(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 3 dp whatever the parent asks, e.g. 6 px at density 2.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (3 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Float division keeps the fill exact: width 1080 at progress 45 gives 486 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
