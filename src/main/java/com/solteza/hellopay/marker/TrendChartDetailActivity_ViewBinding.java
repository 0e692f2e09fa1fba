/*
 * Binds eleven views of TrendChartDetailActivity directly, without a base binding class, and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the layout is set, or the required lookups fail. The two-argument form
 * searches a given view. unbind may run only once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.solteza.hellopay.marker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solteza.hellopay.R;
import com.github.mikephil.charting.charts.LineChart;
import com.valbevan.LlkjToolBar;

public class TrendChartDetailActivity_ViewBinding implements Unbinder {
  private TrendChartDetailActivity target;

  @UiThread
  public TrendChartDetailActivity_ViewBinding(TrendChartDetailActivity target) {
    // Delegates with the window's decor view as the root, so every id is looked up in the content
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendChartDetailActivity_ViewBinding(TrendChartDetailActivity target, View source) {
    this.target = target;

    // Each call requires the id to exist in source and the view to be of the given class; the
    // quoted field name identifies the field in the failure message.
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LlkjToolBar.class);
    target.tvCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'tvCoinName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", ImageView.class);
    target.tvCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_coin_price, "field 'tvCoinPrice'", TextView.class);
    target.tvCoinTrend = Utils.findRequiredViewAsType(source, R.id.tv_coin_trend, "field 'tvCoinTrend'", TextView.class);
    target.tvCoinTotal = Utils.findRequiredViewAsType(source, R.id.tv_coin_total, "field 'tvCoinTotal'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the method detect a repeated call
    // while still clearing this instance's views.
    TrendChartDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbind.
    target.layoutToolbar = null;
    target.tvCoinName = null;
    target.tvMark = null;
    target.tvCoinPrice = null;
    target.tvCoinTrend = null;
    target.tvCoinTotal = null;
    target.chart = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rvContent = null;
    target.group = null;
  }
}
