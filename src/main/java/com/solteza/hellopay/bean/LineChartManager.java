/*
 * Wraps one MPAndroidChart LineChart and plots a list of DateForLine points on it. The constructor
 * stores the styling options, styles the chart, legend and x axis, and installs the axis label
 * formatters. Callers may then set axis bounds or visibility and call setData, which plots each
 * point at its list index and redraws. The datas list is shared with the left-axis formatter,
 * which prints nothing while the list is empty. The dataset is built on the first setData only,
 * and later calls replace its values but keep its styling.
 */
package com.solteza.hellopay.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.solteza.util.BigDemicalUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChartManager {

    private LineChart mChart;
    private YAxis leftAxis, rightAxis;
    private XAxis xAxis;
    private int color;
    private Legend legend;
    private List<DateForLine> datas;
    private boolean isShowLable;
    private Drawable drawable;
    private String lable;

    //构造函数
    public LineChartManager(LineChart mChart, String lable, int color) {
        this(mChart, lable, null, color, true);
    }

    public LineChartManager(LineChart mChart, String lable, Drawable drawable, int color) {
        this(mChart, lable, drawable, color, true);
    }

    /**
     * Fields must be set before setmChart runs, since both it and setxAxis branch on isShowLable;
     * the shorter constructors pass true, and the first one also passes a null drawable.
     */
    public LineChartManager(LineChart mChart, String lable, Drawable drawable, int color, boolean isShowLable) {
        this.mChart = mChart;

        //获取左侧轴对象，右侧轴对象，下端X轴对象
        leftAxis = mChart.getAxisLeft();
        rightAxis = mChart.getAxisRight();
        xAxis = mChart.getXAxis();
        legend = mChart.getLegend();
        datas = new ArrayList<>();

        this.color = color;
        this.drawable = drawable;
        this.isShowLable = isShowLable;
        this.lable = lable;
        setmChart();
        setValueFormatter();
    }

    /**
     * With isShowLable false, setLegend is skipped and the legend is only disabled; the empty
     * no-data text leaves the chart blank until setData.
     */
    public void setmChart() {
        mChart.getDescription().setEnabled(false);//设置描述
        mChart.setTouchEnabled(false);//设置触摸不可用
        mChart.setDragDecelerationFrictionCoef(0.9f);//设置摩擦系数

        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(true);//设置放大缩小
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        // set an alternative background
        mChart.setBackgroundColor(Color.WHITE);//颜色
        //设置双指捏合的状态
        mChart.setPinchZoom(true);
        mChart.setVisibleXRangeMaximum(20);//设置X轴可视范围

        mChart.setNoDataText("");//此语句可以设置当没有数据的时候显示的文字
        if (isShowLable)
            setLegend();
        legend.setEnabled(isShowLable);//是否显示表示项
        setxAxis();
    }

    //设置表格标签显示，及一些属性设置
    public void setLegend() {
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        // This replaces the LINE form set above, so the legend shows squares.
        legend.setForm(Legend.LegendForm.SQUARE);//设置表示项的形状（方形和线形）
        legend.setFormSize(10);//设置表示项的大小
        legend.setWordWrapEnabled(true);
        legend.setFormLineWidth(10);
        //设置表示项文字字体颜色
        legend.setTextColor(Color.BLACK);
        //设置语句对应的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    public void setxAxis() {
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineColor(Color.parseColor("#68c6f1"));
        // When labels are shown, the grid lines are dashed; otherwise neither grid lines nor the
        // axis line are drawn.
        if (isShowLable) {
            xAxis.setGridLineWidth(1f);
            xAxis.enableGridDashedLine(10f, 10f, 0f);
        } else {
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
        }
        xAxis.setLabelCount(5);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示的位置
        // Granularity 1 keeps x steps whole, matching the integer x values that setData assigns.
        xAxis.setGranularity(1f);

    }

    /**
     * 设置显示边界点
     *
     * @param shown  左 右 下边界点 是否显示
     */
    public void setShow(boolean... shown) {
        leftAxis.setEnabled(shown[0]);
        rightAxis.setEnabled(shown[1]);
        xAxis.setEnabled(shown[2]);
    }

    /**
     * 右轴线
     *
     * @param max
     * @param min
     */
    public void setRightAxis(float max, float min) {
        rightAxis.setTextColor(Color.BLACK);
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(10);
    }

    /**
     * 设置左侧Y轴
     *
     * @param max 最大值
     * @param min 最小值
     */
    public void setLeftAxis(float max, float min) {
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5);
    }

    /**
     * 进行数据格式化
     */
    public void setValueFormatter() {

        mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (datas.size() == 0) return "";
                double d = value;
                if (d >= BigDemicalUtil.K && d < BigDemicalUtil.M) {
                    // doubleValue keeps a trailing zero, so an exact multiple such as 3 times K
                    // prints as 3.0K.
                    return new BigDecimal(d).divide(new BigDecimal(BigDemicalUtil.K.doubleValue()), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "K";
                } else if (d >= BigDemicalUtil.M) {
                    return new BigDecimal(d).divide(new BigDecimal(BigDemicalUtil.M.doubleValue()), 1, BigDecimal.ROUND_HALF_UP).doubleValue() + "M";
                } else {
                    return "" + new BigDecimal(d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
            }
        });

        // Every x-axis label is the empty string, so the x axis never shows text.
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });

    }

    /**
     * 获得最大、小值
     *
     * @param list
     * @return
     */
    public float[] getMaxMin(List<DateForLine> list) {
        float[] minMax = new float[2];
        List<Float> temp = new ArrayList<>();
        for (DateForLine b : list) {
            temp.add(b.value);
        }
        minMax[0] = Collections.min(temp);
        minMax[1] = Collections.max(temp);
        return minMax;
    }

    //设置折线图数据(数据传递)
    public void setData(List<DateForLine> list) {
        float[] minMax = getMaxMin(list);
        setData(list, minMax[1], minMax[0]);
    }

    /**
     * The axis bounds are set before datas is refilled; point i gets x = i, so a three-point list
     * plots at x 0, 1 and 2.
     */
    public void setData(List<DateForLine> list, float max, float min) {
        setLeftAxis(max, min);
        datas.clear();
        datas.addAll(list);
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            yVals.add(new Entry(i, list.get(i).value));
        }

        // Reuses dataset 0 when one exists: only its values change, both notify calls recompute
        // the ranges, and the styling from the first call stays.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, lable);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(color);//线的颜色
            set1.setLineWidth(0.5f);
            set1.setHighLightColor(color);
            set1.setFillAlpha(185);
            // Without a drawable, the line gets circles of radius 2 with a hole, in the line
            // color, and no fill; with one, the area below the line is filled with it and circles
            // are hidden.
            if (drawable == null) {
                set1.setDrawFilled(false);
                set1.setCircleColor(color);//顶点的颜色
                set1.setCircleRadius(2f);//顶点圆的半径
                set1.setDrawCircleHole(true);
            } else {
                set1.setDrawFilled(true);
                set1.setDrawCircles(false);
                set1.setFillDrawable(drawable);
            }
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.01f);

            // create a data object with the datasets
            LineData data = new LineData(set1);
            set1.setDrawValues(false);
            // set data
            mChart.setData(data);
        }
        // Redraws in both branches.
        mChart.invalidate();
    }

}
