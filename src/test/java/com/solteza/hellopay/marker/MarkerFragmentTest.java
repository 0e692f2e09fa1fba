/*
 * Checks the market tab and its price-trend screen against data from TestUtil.server(), on a 360
 * by 760 dp screen. market opens the tab in MainActivity and waits for three rows. The tests then
 * read row text, selected state and colour, open a row's detail, and inspect the line chart and
 * fiat table on TrendChartDetailActivity. A coin with no klines shows that the chart group hides
 * while the table still fills. MainTabs.close runs after each test.
 */
package com.solteza.hellopay.marker;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.BaseBean;
import com.solteza.hellopay.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.solteza.hellopay.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** a phone's height, so that the price table under the chart is on screen */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MarkerFragmentTest {

    @Before
    public void setUp() {
        TestUtil.server();
        // Sets hb_danwei to US before any screen opens; the expected values such as 7000.00 and
        // the $ prefix in the detail are checked under this setting.
        UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_danwei", "US");
    }

    private static RecyclerView market() {
        MarkerFragment tab = MainTabs.open(MainTabs.main(), R.id.navigation_four, MarkerFragment.class);
        // Waits until three rows are attached children, since the checks read laid-out children
        // through getChildAt and not just adapter items.
        TestUtil.waitFor(() -> tab.mRecyclerView.getChildCount() == 3);
        return tab.mRecyclerView;
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void marketListsPricesInTheChosenCurrencyColouredByChange() {
        RecyclerView list = market();

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("BTC", text(list, 0, R.id.tv_token_name));
        assertEquals("7000.00", text(list, 0, R.id.tv_token_price));
        assertEquals("ETH", text(list, 1, R.id.tv_token_name));
        assertEquals("200.00", text(list, 1, R.id.tv_token_price));
        assertEquals("0.80%", text(list, 1, R.id.tv_percent));
        // Row 0's percent view must be unselected and row 1's selected, and the two must render in
        // different text colours.
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_percent).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_percent).isSelected());
        assertNotEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_percent)).getCurrentTextColor(),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_percent)).getCurrentTextColor());
        assertEquals("REX", text(list, 2, R.id.tv_token_name));
    }

    @Test
    public void rowOpensPriceTrendWithKlinesAndFiatTable() {
        RecyclerView list = market();
        // Drains intents started while the tab loaded, so the next one read is the row click's.
        while (TestUtil.nextStarted() != null) {
        }
        list.getChildAt(1).performClick();
        Intent started = TestUtil.nextStarted();
        // The clicked coin is passed as a Serializable BaseBean under dat0.
        assertEquals("ETH", ((BaseBean) started.getSerializableExtra("dat0")).currency);

        TrendChartDetailActivity detail = Robolectric.buildActivity(TrendChartDetailActivity.class, started).setup().get();
        LineChart chart = detail.findViewById(R.id.chart);
        TestUtil.waitFor(() -> chart.getData() != null);
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        // Six kline points; the first and last y-values are checked exactly, with a delta of 0.
        assertEquals(6, line.getEntryCount());
        assertEquals(1362f, line.getEntryForIndex(0).getY(), 0);
        assertEquals(1343f, line.getEntryForIndex(5).getY(), 0);
        assertEquals("$ 200.00", shown(detail, R.id.tv_coin_price));
        assertEquals("0.80%", shown(detail, R.id.tv_coin_trend));
        RecyclerView fiat = detail.findViewById(R.id.rv_content);
        // Four table rows: row 1 must read 1343.00, equal to the last chart point, and row 3 the
        // coin's 200.00 price.
        TestUtil.waitFor(() -> fiat.getChildCount() == 4);
        assertEquals("1343.00", text(fiat, 1, R.id.tv_item_end));
        assertEquals("200.00", text(fiat, 3, R.id.tv_item_end));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.group).getVisibility());
    }

    @Test
    public void chartIsHiddenWhenTheKlinesFail() {
        BaseBean coin = new BaseBean();
        coin.currency = "NOKLINES";
        coin.usdPrice = "1";
        coin.change = "0";
        coin.vol = "1";
        // The intent is built by hand with a coin the server has no klines for, so no list click
        // is needed.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TrendChartDetailActivity.class).putExtra("dat0", coin);
        TrendChartDetailActivity detail = Robolectric.buildActivity(TrendChartDetailActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> detail.findViewById(R.id.group).getVisibility() == View.GONE);
        // With usdPrice 1, table row 3 still shows 1.00 though the chart failed.
        assertEquals("1.00", text((RecyclerView) detail.findViewById(R.id.rv_content), 3, R.id.tv_item_end));
    }

    private static String shown(TrendChartDetailActivity detail, int id) {
        return String.valueOf(((TextView) detail.findViewById(id)).getText());
    }
}
