/*
 * Shows one coin's details for the BaseBean passed under "dat0": price, change, volume, a line
 * chart of recent close prices from the kline request, and a four-row list of usdPrice multiplied
 * by fixed factors. getBundleExtras must run before initView, which reads baseBean. initView must
 * run before initData, which uses title for the kline request and lineChartManager for plotting.
 * usdPrice is not fetched here, so it has to be set on the bean before the bean is passed in.
 */
package com.solteza.hellopay.marker;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.hellopay.bean.BaseBean;
import com.solteza.hellopay.bean.DateForLine;
import com.solteza.hellopay.bean.ItemOptionBean;
import com.solteza.hellopay.bean.LineChartManager;
import com.solteza.hellopay.bean.TickBean;
import com.solteza.http.HttpMethods;
import com.solteza.http.RxHelper;
import com.solteza.observer.BaseSubscriber2;
import com.solteza.util.BigDemicalUtil;
import com.solteza.util.CalendarUtil;
import com.solteza.util.DataUtil;
import com.solteza.util.DisplayUtil;
import com.solteza.util.GlideUtil;
import com.solteza.util.NumberUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.valbevan.LlkjToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrendChartDetailActivity extends BaseActivity {

    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.tv_coin_name)
    TextView tvCoinName;
    @BindView(R.id.tv_mark)
    ImageView tvMark;
    @BindView(R.id.tv_coin_price)
    TextView tvCoinPrice;
    @BindView(R.id.tv_coin_trend)
    TextView tvCoinTrend;
    @BindView(R.id.tv_coin_total)
    TextView tvCoinTotal;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.group)
    Group group;

    /**
     * Chart points collected from the kline response, plotted once they have been reversed.
     */
    private List<DateForLine> dts;
    private LineChartManager lineChartManager;
    private BaseBean baseBean;
    private String title;
    private BaseQuickAdapter<ItemOptionBean, BaseViewHolder> optionAdapter;
    private List<ItemOptionBean> optionBeans;
    /**
     * Labels under the chart, filled from the first and last ticks used.
     */
    private String starttime;
    private String endtime;

    @Override
    public void getBundleExtras(Bundle bundle) {
        // Reads the bean from the launching intent; if the extra is missing, baseBean stays null
        // and initView fails on currency.
        baseBean = (BaseBean) getIntent().getSerializableExtra("dat0");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_trendchart_detail;
    }

    @Override
    public void initView() {
        // The uppercased currency is both the toolbar title and the argument formatted into
        // R.string.ticker for the kline request.
        title = baseBean.currency.toUpperCase();
        layoutToolbar.setToolBar(title, true, "", R.drawable.ic_finish, false, "", -1);
        lineChartManager = new LineChartManager(chart, "", ContextCompat.getDrawable(mContext, R.drawable.fade_theme), ContextCompat.getColor(mContext, R.color.colorPrimary),
                false);
        lineChartManager.setShow(false, false, true);
        // Double.valueOf needs usdPrice to be set and numeric; MarkerFragment stores it when it
        // binds the row.
        tvCoinPrice.setText(DataUtil.getPrice(Double.valueOf(baseBean.usdPrice), true));
    }

    @Override
    public void initData() {
        optionBeans = new ArrayList<>();
        // getDatas4 must supply at least four rows, because initData writes endData at indexes 0
        // to 3.
        optionBeans.addAll(ItemOptionBean.getDatas4());
        optionAdapter = new BaseQuickAdapter<ItemOptionBean, BaseViewHolder>(R.layout.item_option_data, optionBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ItemOptionBean item) {
                TextView view = helper.getView(R.id.tv_item_start);
                view.setText(item.startData);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                DisplayUtil.setDrawbleLeft(mContext, view, item.startPic, 10);
                view = helper.getView(R.id.tv_item_end);
                // The end text gets a transparent right drawable at size 10, so no icon shows on
                // that side.
                DisplayUtil.setDrawbleRight(mContext, view, android.R.color.transparent, 10);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                view.setText(BigDemicalUtil.getXiaoShu(item.endData));
                view.setTextSize(16);
            }
        };
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(optionAdapter);
        dts = new ArrayList<>();
        addDispose(HttpMethods.getInstance().getHttpService().kline(getString(R.string.ticker, title)).compose(RxHelper.io_main())
                .subscribeWith(new BaseSubscriber2<List<TickBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // If the kline request fails, the views in group are hidden instead of
                        // showing an empty chart.
                        group.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<TickBean> list) {
                        for (TickBean t : list) {
                            // Stops after index 100, so at most 101 ticks are used; with 150
                            // ticks, indexes 0 to 100 become points.
                            if (list.indexOf(t) > 100) {
                                break;
                            }
                            // Index 0 supplies the end label and each later tick overwrites the
                            // start label, so the list is read as newest first. starttime ends at
                            // the last tick used, which is index 100 in the example above.
                            if (list.indexOf(t) == 0) {
                                endtime = CalendarUtil.getTime(t.dateTime, 6);
                            } else {
                                starttime = CalendarUtil.getTime(t.dateTime, 6);
                            }

                            // Float.parseFloat throws on a close value that is not numeric.
                            DateForLine dt = new DateForLine("", Float.parseFloat(t.close));
                            dts.add(dt);
                        }
                        // An empty response leaves the chart and both labels untouched.
                        if (dts.size() > 0) {
                            // Reversing turns newest-first order into oldest-first, so the chart
                            // runs from starttime to endtime.
                            Collections.reverse(dts);
                            lineChartManager.setData(dts);
                            tvStartTime.setText(starttime);
                            tvEndTime.setText(endtime);
                        }
                    }
                }));

        // These views are filled from baseBean at once; the chart fills later, when the response
        // arrives.
        tvCoinName.setText(baseBean.currency);

        // A negative change selects the trend view, and the text below shows only the magnitude.
        if (new BigDecimal(baseBean.change).doubleValue() < 0) {
            tvCoinTrend.setSelected(true);
        } else {
            tvCoinTrend.setSelected(false);
        }
        // For change "-3.456" the text becomes "3.45%", since ROUND_DOWN truncates.
        tvCoinTrend.setText(new BigDecimal(Math.abs(NumberUtil.getDoubleByStr(baseBean.change)) + "").setScale(2, BigDecimal.ROUND_DOWN) + "%");


        if ("BTC".equals(baseBean.currency)) {
            tvMark.setImageResource(R.drawable.ic_btc_color2);
        } else {
            GlideUtil.loadImage2(tvMark, baseBean.iconUrl);
        }
        // longValue drops the fraction, so vol "12345.9" shows as 12345.
        tvCoinTotal.setText(getString(R.string.number, String.valueOf(new BigDecimal(baseBean.vol).longValue())));
        // Rows 0 to 3 get usdPrice times 111.868, 6.715, 1140.6 and 1, with 2 passed as the last
        // argument. Row 1 uses the same 6.715 that MarkerFragment divided by, so a price of 67.15
        // comes back as 67.15.
        optionBeans.get(0).endData = BigDemicalUtil.mul(Double.parseDouble(baseBean.usdPrice), 111.868, 2) + "";
        optionBeans.get(1).endData = BigDemicalUtil.mul(Double.parseDouble(baseBean.usdPrice), 6.715, 2) + "";
        optionBeans.get(2).endData = BigDemicalUtil.mul(Double.parseDouble(baseBean.usdPrice), 1140.6, 2) + "";
        optionBeans.get(3).endData = BigDemicalUtil.mul(Double.parseDouble(baseBean.usdPrice), 1, 2) + "";
        // The adapter was attached earlier to this same optionBeans list, so this redraw is needed
        // to show the new endData values.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }
}
