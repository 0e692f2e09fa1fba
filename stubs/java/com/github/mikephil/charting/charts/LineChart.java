// Stand-in for MPAndroidChart 3.0.x LineChart: keeps data and settings, draws plain lines, axes and limit lines; no touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every entry of the data is drawn (the visible x range and moveViewToX are kept, not applied),
 * as straight segments whatever the data set's Mode. The legend is kept, not drawn.
 */
public class LineChart extends View {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean highlightPerDragEnabled = true;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewX;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Call after the data's entries changed: recomputes the ranges and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void moveViewToX(float xValue) {
        viewX = xValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (!TextUtils.isEmpty(noDataText)) {
                setTextPaint(Color.rgb(247, 189, 51), 12f);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        float[] xRange = xAxis.calculateRange(data.getXMin(), data.getXMax());
        float[] leftRange = axisLeft.calculateRange(
                data.getYRange(YAxis.AxisDependency.LEFT)[0], data.getYRange(YAxis.AxisDependency.LEFT)[1]);
        float[] rightRange = axisRight.calculateRange(
                data.getYRange(YAxis.AxisDependency.RIGHT)[0], data.getYRange(YAxis.AxisDependency.RIGHT)[1]);
        List<Float> leftLabels = labels(axisLeft, leftRange);
        List<Float> rightLabels = labels(axisRight, rightRange);
        List<Float> xLabels = labels(xAxis, xRange);

        // the content rectangle: the view less padding and the room the labels need
        float gap = 5 * density;
        float left = getPaddingLeft() + gap;
        float top = getPaddingTop() + gap;
        float right = getWidth() - getPaddingRight() - gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (axisLeft.isEnabled()) {
            left += labelWidth(axisLeft, leftLabels) + gap;
        }
        if (axisRight.isEnabled()) {
            right -= labelWidth(axisRight, rightLabels) + gap;
        }
        if (xAxis.isEnabled()) {
            setTextPaint(xAxis.getTextColor(), xAxis.getTextSize());
            float labelHeight = paint.getFontSpacing() + gap;
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += labelHeight;
            } else {
                bottom -= labelHeight;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        Frame frame = new Frame(left, top, right, bottom, xRange);
        drawXAxis(canvas, frame, xLabels);
        drawYAxis(canvas, frame, axisLeft, leftRange, leftLabels, true);
        drawYAxis(canvas, frame, axisRight, rightRange, rightLabels, false);
        // Every data set is drawn, including ones hidden with setVisible(false), unlike
        // MPAndroidChart, whose renderer skips data sets that are not visible.
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, frame, set,
                    set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange);
        }
        drawLimitLines(canvas, frame, axisLeft, leftRange);
        drawLimitLines(canvas, frame, axisRight, rightRange);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(density);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (description != null && description.isEnabled() && !TextUtils.isEmpty(description.getText())) {
            setTextPaint(description.getTextColor(), description.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - gap,
                    getHeight() - getPaddingBottom() - gap, paint);
        }
    }

    /** The plotting area and the x range it shows. */
    private static class Frame {
        final float left, top, right, bottom, xMin, xMax;

        Frame(float left, float top, float right, float bottom, float[] xRange) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            xMin = xRange[0];
            xMax = xRange[1];
        }

        float x(float value) {
            return left + (value - xMin) / (xMax - xMin) * (right - left);
        }

        float y(float value, float[] range) {
            return bottom - (value - range[0]) / (range[1] - range[0]) * (bottom - top);
        }
    }

    private void drawXAxis(Canvas canvas, Frame frame, List<Float> labels) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        for (float value : labels) {
            float x = frame.x(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                setGridPaint(xAxis);
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            }
            setTextPaint(xAxis.getTextColor(), xAxis.getTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            float y = atTop ? frame.top - 5 * density : frame.bottom + 5 * density + paint.getTextSize();
            canvas.drawText(format(xAxis, value, labels), x, y, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            setLinePaint(xAxis.getAxisLineColor(), 1f);
            float y = atTop ? frame.top : frame.bottom;
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
    }

    private void drawYAxis(Canvas canvas, Frame frame, YAxis axis, float[] range, List<Float> labels, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        for (float value : labels) {
            float y = frame.y(value, range);
            if (axis.isDrawGridLinesEnabled()) {
                setGridPaint(axis);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
            setTextPaint(axis.getTextColor(), axis.getTextSize());
            paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = isLeft ? frame.left - 5 * density : frame.right + 5 * density;
            canvas.drawText(format(axis, value, labels), x, y + paint.getTextSize() / 3f, paint);
        }
        if (axis.isDrawZeroLineEnabled() && range[0] <= 0 && range[1] >= 0) {
            setLinePaint(axis.getZeroLineColor(), 1f);
            float y = frame.y(0f, range);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(axis.getAxisLineColor(), 1f);
            float x = isLeft ? frame.left : frame.right;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, Frame frame, ILineDataSet set, float[] range) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(frame.x(e.getX()), frame.y(e.getY(), range));
            } else {
                line.lineTo(frame.x(e.getX()), frame.y(e.getY(), range));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always reaches down to the bottom edge of the plot area, whereas
            // MPAndroidChart asks the data set's fill formatter for the fill line, which by
            // default stops at zero when the data crosses it.
            fill.lineTo(frame.x(set.getEntryForIndex(count - 1).getX()), frame.bottom);
            fill.lineTo(frame.x(set.getEntryForIndex(0).getX()), frame.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
        }
        // The whole line takes the single getColor() colour here, whereas MPAndroidChart colours
        // each segment from the data set's colour list when that list holds more than one colour.
        setLinePaint(set.getColor(), set.getLineWidth());
        canvas.drawPath(line, paint);
        if (set.isDrawCirclesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = frame.x(e.getX());
                float y = frame.y(e.getY(), range);
                // Every circle takes the single getCircleColor() and every hole is white at half
                // the circle radius, whereas MPAndroidChart picks the circle colour per entry and
                // takes the hole colour and radius from the data set.
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.getCircleRadius() * density / 2f, paint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas, Frame frame, YAxis axis, float[] range) {
        for (LimitLine limitLine : axis.getLimitLines()) {
            if (!limitLine.isEnabled() || limitLine.getLimit() < range[0] || limitLine.getLimit() > range[1]) {
                continue;
            }
            float y = frame.y(limitLine.getLimit(), range);
            setLinePaint(limitLine.getLineColor(), limitLine.getLineWidth());
            canvas.drawLine(frame.left, y, frame.right, y, paint);
            if (!TextUtils.isEmpty(limitLine.getLabel())) {
                setTextPaint(limitLine.getTextColor(), limitLine.getTextSize());
                paint.setTextAlign(Paint.Align.RIGHT);
                // The label always sits at the right end, just above the line, whereas
                // MPAndroidChart places it by the limit line's LimitLabelPosition.
                canvas.drawText(limitLine.getLabel(), frame.right - 4 * density,
                        y - limitLine.getLineWidth() * density - 2 * density, paint);
            }
        }
    }

    /**
     * The label values of an axis over range: with forced labels, labelCount values from the
     * minimum to the maximum; otherwise the multiples of a round step (1, 2 or 5 times a power of
     * ten, at least the granularity when that is on) that lie in the range.
     */
    private static List<Float> labels(AxisBase axis, float[] range) {
        List<Float> values = new ArrayList<>();
        int count = axis.getLabelCount();
        double span = range[1] - range[0];
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add((float) (range[0] + span * i / (count - 1)));
            }
            return values;
        }
        // MPAndroidChart divides the range by labelCount, not labelCount - 1, and rounds the step
        // in another way, so without forced labels these label values can differ from the
        // library's.
        double step = span / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double ratio = step / magnitude;
        step = (ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        for (double v = Math.ceil(range[0] / step) * step; v <= range[1] + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    private float labelWidth(AxisBase axis, List<Float> labels) {
        setTextPaint(axis.getTextColor(), axis.getTextSize());
        float width = 0;
        for (float value : labels) {
            width = Math.max(width, paint.measureText(format(axis, value, labels)));
        }
        return width;
    }

    /** The axis' formatter, or the value with as many decimals as the label step needs. */
    private static String format(AxisBase axis, float value, List<Float> labels) {
        if (axis.getValueFormatter() != null) {
            String text = axis.getValueFormatter().getFormattedValue(value, axis);
            return text == null ? "" : text;
        }
        double step = labels.size() > 1 ? Math.abs(labels.get(1) - labels.get(0)) : 1;
        int decimals = step >= 1 || step == 0 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(Locale.US, "%." + decimals + "f", value);
    }

    private void setTextPaint(int color, float sizeDp) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(sizeDp * density);
    }

    private void setLinePaint(int color, float widthDp) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setStrokeWidth(widthDp * density);
    }

    private void setGridPaint(AxisBase axis) {
        setLinePaint(axis.getGridColor(), axis.getGridLineWidth());
        paint.setPathEffect(axis.getGridDashPathEffect());
    }
}
