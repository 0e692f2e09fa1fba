/*
 * Drives a line chart that shows one series of time-labelled points, replaced wholesale on each
 * refresh. Both constructors take the chart's axes first, then apply fixed styling and create the
 * data set. In that styling, touch is off, the legend sits top right, and the X labels come from
 * stored time strings. refreshData is the main entry point: it copies the points into the shared
 * datas list, rebuilds the entries with list positions as X values, scrolls to the newest points
 * and sets the Y range from their minimum and maximum. The X-axis formatter reads that same datas
 * list, so labels always follow the latest refresh.
 */
package com.solteza.hellopay.bean;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.util.CalendarUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//动态曲线折线图管理器
public class DynamicLineChartManager {
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    /**
     * The set that refreshData fills; after the list constructor it is the last set built.
     */
    private LineDataSet lineDataSet;
    private LineData lineData;
    /**
     * Collects every set the list constructor builds.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();
    /**
     * Copy of the points from the latest refresh, read by the X-axis formatter to label each
     * position.
     */
    private List<DateForLine> datas = new ArrayList<>();
    /**
     * @param lineChart 图表对象
     * @param name      曲线名称
     * @param color     曲线颜色
     */
    public DynamicLineChartManager(LineChart lineChart, String name, int color) {
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        // Only this constructor hides X grid lines and the right axis; the list constructor leaves
        // both as the chart had them.
        xAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        // initLineChart must run after the axis fields are assigned, because it styles xAxis
        // through them.
        initLineChart();
        initLineDataSet(name, color);
    }
    /**
     * 初始化
     * @param lineChart
     * @param names
     * @param colour
     */
    public DynamicLineChartManager(LineChart lineChart, List<String> names, List<Integer> colour) {
        // Each index reads both lists, so colour must be at least as long as names, or get throws
        // IndexOutOfBoundsException.
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        initLineChart();
        initLineDataSet(names,colour);
    }
    /**
     * 得到最小和最大值，[0]为最小值，[1]为最大值
     */
    public float[] getMaxMin(List<DateForLine> dates){
        // An empty list gives {0, 0}. For example, values 3, 7, 5 give {3, 7}.
        float [] maxMin = new float[2];
        List<Float> lists = new ArrayList<>();
        for (DateForLine date:dates){
            lists.add(date.value);
        }
        // The guard is needed because Collections.min and max throw NoSuchElementException on an
        // empty list.
        if (lists.isEmpty()) {
            return maxMin;
        }
        maxMin[0] =Collections.min(lists);
        maxMin[1] = Collections.max(lists);
        return maxMin;
    }
    /**
     * 初始化折线图
     */
    private void initLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        /*描述是就是指表中纵坐标的右下角的文字描述（公司信息/单位什么的）
       这个默认是开着的，所以如果不想显示的话一定要关掉*/
        lineChart.getDescription().setEnabled(false);
        /*touch参数控制图表是否可以接受触摸命令，默认值是true*/
        lineChart.setTouchEnabled(false);
        /*dragEnable参数控制可否拖拽图表*/
        lineChart.setDragEnabled(false);
        /* 顾名思义scaleEnabled参数控制能否使用双指消除和放大手势操作图表*/
        lineChart.setScaleEnabled(false);
        /*scaleXEnabled和scaleYEnabled两个参数分别控制X和Y轴上是否可以使用手势操作
          表格的内容*/
        lineChart.setScaleXEnabled(true);
        // These turn per-axis scaling back on after setScaleEnabled(false) cleared both flags; the
        // later calls decide the final state.
        lineChart.setScaleYEnabled(true);
        //设置pinchZoom为true时，x轴和y轴按照同样的比例缩放
        //禁用后，x轴和y轴单独计算缩放比例
        lineChart.setPinchZoom(false);
        //图例
        Legend legend = lineChart.getLegend();
        // The SQUARE form set a few steps later overrides this, so the legend draws squares.
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        //设置窗体样式
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(10f);
        legend.setWordWrapEnabled(true);
        legend.setFormLineWidth(10f);
        // Requires AppContext.context() to be available when the manager is constructed.
        legend.setTextColor(ContextCompat.getColor(AppContext.context(), R.color.gray3));
        //显示位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        //水平排列
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        //是否绘制在图表里面
        legend.setDrawInside(false);
        //设置X轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴值的粒度
        xAxis.setGranularity(1f);
        //设置X轴标签数量
        xAxis.setLabelCount(8);
        //X轴值显示为对应数据的时间
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // Maps an X value to a point by its index modulo the list size. With five points, X =
            // 7 labels point 2.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Before the first refresh there are no points, so labels stay blank.
                if(datas.size() == 0 ){
                    return "";
                }else{
                    return CalendarUtil.getTime(datas.get((int)value%datas.size()).time,2) ;
                }
            }
        });
    }
    /**
     * 初始化曲线
     * @param dataSetNames
     * @param colour
     */
    private void initLineDataSet(List<String> dataSetNames, List<Integer> colour) {
        // Builds one styled set per name; lineDataSet ends up pointing at the last one.
        for(int i =0;i<dataSetNames.size();i++){
            lineDataSet = new LineDataSet(null, dataSetNames.get(i));
            lineDataSet.setColor(colour.get(i));
            //线宽
            lineDataSet.setLineWidth(1.5f);
            //曲线的圆点大小
            lineDataSet.setCircleRadius(1.5f);
            //折线的颜色
            lineDataSet.setColor(colour.get(i));
            //设置折线下方填充
            lineDataSet.setDrawFilled(true);
            //曲线的圆点的颜色
            lineDataSet.setCircleColor(colour.get(i));
            //点击后十字叉昔日画线的颜色
            lineDataSet.setHighLightColor(colour.get(i));
            //线模式为圆弧
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            //显示值的字体大小
            lineDataSet.setValueTextSize(10f);
            lineDataSets.add(lineDataSet);
        }
        // The chart starts with an empty LineData; a set is attached only when refreshData adds
        // lineDataSet.
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
    /**
     * 初始化曲线
     * @param dataSetName
     * @param color
     */
    private void initLineDataSet(String dataSetName, int color) {
        // Unlike the list version, this hides value labels and fills below the line with a fixed
        // chart colour.
        lineDataSet = new LineDataSet(null, dataSetName);
        //线宽
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(1.5f);
        //折线的颜色
        lineDataSet.setColor(color);
        //曲线的圆点的颜色
        lineDataSet.setCircleColor(color);
        //点击后十字叉昔日画线的颜色
        lineDataSet.setHighLightColor(color);
        lineDataSet.setDrawValues(false);
        //设置折线下方填充
        lineDataSet.setDrawFilled(true);

        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //显示值的字体大小
        lineDataSet.setValueTextSize(10f);
        //线模式为圆弧
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet.setFillColor(ContextCompat.getColor(AppContext.context(), R.color.chart1));
        // 255 is full opacity, so the fill is solid.
        lineDataSet.setFillAlpha(255);
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
    /**
     * 动态添加数据
     * lineChart.setVisibleXRangeMaximum(20);//设定最多显示x轴多少个数据
     * lineChart.moveViewToX(lineData.getEntryCount()-5);//移动视图到最新的点附近
     *
     */
    public void refreshData(List<DateForLine> datas) {
        // Logs the entry count left from the previous refresh, read before the clear below.
        Logger.e("linenum"+lineDataSet.getEntryCount()+"");
        // An empty list clears the chart and sets the Y range to 0..0.
        float limit[] = getMaxMin( datas);
        // clear empties the set's entries and clearValues drops every set from lineData. The count
        // check is therefore always true, and the set is added back.
        lineDataSet.clear();
        lineData.clearValues();
        if(lineDataSet.getEntryCount()==0){
            lineData.addDataSet(lineDataSet);
        }
        lineChart.setData(lineData);
        this.datas.clear();
        // The points are copied rather than the caller's list being kept, so later changes to that
        // list do not shift the labels.
        this.datas.addAll(datas);
        for(DateForLine d:this.datas){
            // indexOf returns the first equal element, so three points get X values 0, 1 and 2.
            // Because DateForLine keeps identity equality, the same object passed twice maps both
            // entries to its first index.
            Entry entry = new Entry(this.datas.indexOf(d), d.value);
            //向chartData中添加Entry(数据)
            lineData.addEntry(entry,0);
        }
        //通知数据已经改变
        lineData.notifyDataChanged();
        // The data recalculates its bounds first, then the chart recalculates its axes before the
        // view is moved.
        lineChart.notifyDataSetChanged();


        // At most 20 X units are visible. Moving to five before the entry count leaves the newest
        // points in view: with 30 points the view starts at X = 25. The Y range then becomes min
        // to max with four labels, for example 3 to 7.
        lineChart.setVisibleXRangeMaximum(20);
        lineChart.moveViewToX(lineData.getEntryCount() -5 );
        //重置Y的值范围
        setYAxis(limit[1],limit[0] , 4);
    }
    /**
     * 设置y轴最大值和最小值
     *
     * @param max
     */
    public void setYAxis(float max,float min,int count) {
        // A reversed range is ignored and the axes keep their old bounds. Equal values, as from an
        // empty refresh, are still applied.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // The false flag makes count a guide rather than an exact number of labels.
        leftAxis.setLabelCount(count, false);
        // The right axis gets the same range even when disabled, so both sides agree if it is
        // shown.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(count, false);
        lineChart.invalidate();
    }
    /**
     * Each call adds another line to the left axis, because none are removed. A null name falls
     * back to a default label.
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }
    /**
     * 限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        // Like the high line but with default colours and an int value, so fractional thresholds
        // cannot be passed.
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        lineChart.invalidate();
    }
    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // A new Description is enabled by default, so this text shows even though initLineChart
        // disabled the old one.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }


}
