/*
 * Tests the notices tab: its list, the unread badge, the picture banner, paging with retry,
 * marking a notice read and opening its web page. Each test names a device with MainTabs.device,
 * then opens MainActivity and the tab through MainTabs. The handler in the retry test checks the
 * code parameter against that device name, so requests can be told apart per test. MainTabs.close
 * tears down after each test.
 */
package com.solteza.hellopay.marker;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.notice.NoticeWebViewActivity;
import com.solteza.util.DisplayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import q.rorbin.badgeview.QBadgeView;
import standin.server.StandInServer;

import static com.solteza.hellopay.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {
    /**
     * Kept from TestUtil.server() so a test can register its own handler and build expected URLs
     * from getUrl.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestUtil.server();
    }

    private static QBadgeView badge(MainActivity main) {
        QBadgeView badge = MainTabs.find(main.getWindow().getDecorView(), QBadgeView.class);
        // Waits for a positive count so the badge has loaded before a test reads or watches it.
        TestUtil.waitFor(() -> badge.getBadgeNumber() > 0);
        return badge;
    }

    private static RecyclerView notices(MainActivity main) {
        NoticeFragment tab = MainTabs.open(main, R.id.navigation_five, NoticeFragment.class);
        // Two attached rows are the point at which the list counts as loaded.
        TestUtil.waitFor(() -> tab.mRecyclerView.getChildCount() == 2);
        return tab.mRecyclerView;
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void noticeTabListsNoticesUnderTheBannerWithTheUnreadBadge() {
        MainTabs.device("notices-list");
        MainActivity main = MainTabs.main();
        // Two unread notices give a badge of two.
        assertEquals(2, badge(main).getBadgeNumber());
        RecyclerView list = notices(main);

        assertEquals("Node maintenance", text(list, 0, R.id.tv_title));
        assertEquals("AMATERAS can now be added in token settings.", text(list, 1, R.id.tv_content));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_new_message).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_has_pic).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_has_pic).getVisibility());
        // the banner shows the notices with a picture
        TestUtil.waitFor(() -> ((ViewGroup) main.findViewById(R.id.circleIndicator2)).getChildCount() == 1);
        // The banner holds one page, matching the single row whose picture marker is visible.
        assertEquals(1, MainTabs.find(main.findViewById(R.id.banner), ViewPager.class).getAdapter().getCount());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainWhenTheFooterIsTapped() {
        MainTabs.device("notices-retry");
        // Copy-on-write because the handler may record pages on a server thread while the test
        // thread polls the list.
        List<Integer> pages = new CopyOnWriteArrayList<>();
        // the first request for page 2 fails
        server.register("/wallet_api/news/getNewsList", r -> {
            // Only type 1 requests for this device are counted; every other request gets null from
            // this handler.
            if (!"notices-retry".equals(r.param("code")) || !"1".equals(r.param("type"))) {
                return null;
            }
            int page = r.intParam("pageNum", 1);
            // first is true only on a page's first request; e.g. after [1], page 2 gives true and
            // a 500, and its retry gives false and null.
            boolean first = !pages.contains(page);
            pages.add(page);
            return page == 2 && first ? StandInServer.Response.error(500, "busy") : null;
        });
        NoticeFragment tab = MainTabs.open(MainTabs.main(), R.id.navigation_five, NoticeFragment.class);
        TestUtil.waitFor(() -> tab.mRecyclerView.getChildCount() >= 2);
        // the user scrolls to the end of the list
        tab.mRecyclerView.scrollToPosition(tab.mRecyclerView.getAdapter().getItemCount() - 1);
        View[] fail = new View[1];
        // The found view is kept in a one-element array because a lambda cannot assign a local;
        // polling goes on until the fail view exists and is visible.
        TestUtil.waitFor(() -> (fail[0] = tab.mRecyclerView.findViewById(R.id.load_more_load_fail_view)) != null
                && fail[0].getVisibility() == View.VISIBLE);

        ((View) fail[0].getParent()).performClick();
        TestUtil.waitFor(() -> pages.size() == 3);
        // Page 1, the failed page 2, then page 2 again: the retry asks for the same page rather
        // than skipping ahead.
        assertEquals(Arrays.asList(1, 2, 2), pages);
    }

    @Test
    public void leavingBeforeANoticeIsMarkedReadDoesNotCrash() {
        MainTabs.device("notices-leave");
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        // Collects errors RxJava sends to its global handler, so a reply that fails after the
        // screen is gone shows up in the list.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            RecyclerView list = notices(MainTabs.main());
            list.getChildAt(1).performClick();
            // Closes right after the click so the mark-read reply arrives with no screen.
            MainTabs.close();
            // the answer to the mark-read request comes after the screen is gone
            int[] ticks = {0};
            // Stops at the first error or after 41 polls, whichever comes first.
            TestUtil.waitFor(() -> !errors.isEmpty() || ++ticks[0] > 40);
            assertTrue(String.valueOf(errors), errors.isEmpty());
        } finally {
            // Reset in finally so the handler does not carry over into later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void anUnreadNoticeOpensItsPageIsMarkedReadAndTheBadgeDrops() {
        MainTabs.device("notices-read");
        MainActivity main = MainTabs.main();
        QBadgeView badge = badge(main);
        RecyclerView list = notices(main);
        // Drains earlier intents so the next one read is the row click's.
        while (TestUtil.nextStarted() != null) {
        }

        list.getChildAt(1).performClick();
        Intent started = TestUtil.nextStarted();
        // Reading one of two unread notices drops the badge from 2 to 1 and hides that row's
        // new-message marker.
        TestUtil.waitFor(() -> badge.getBadgeNumber() == 1);
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.iv_new_message).getVisibility());
        NoticeWebViewActivity page = Robolectric.buildActivity(NoticeWebViewActivity.class, started).setup().get();
        assertEquals("AMT listed", ((TextView) page.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("2026-12-05 09:30", ((TextView) page.findViewById(R.id.dialog_time)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The web view must load the server's page URL carrying the notice id.
        assertEquals(server.getUrl() + "/news/page?id=2", shadowOf(web).getLastLoadedUrl());
        // the page reports its height and the view takes it
        ((NoticeWebViewActivity.JavascriptInterface) shadowOf(web).getJavascriptInterface("appdowhat")).appDoWhat("120");
        TestUtil.waitFor(() -> web.getLayoutParams().height == DisplayUtil.dip2px(page, 120));
        page.findViewById(R.id.dialog_closed).performClick();
        TestUtil.waitFor(page::isFinishing);

        // a read notice is not counted twice; the banner's unread one drops the badge to none
        list.getChildAt(1).performClick();
        ViewPager banner = MainTabs.find(main.findViewById(R.id.banner), ViewPager.class);
        TestUtil.waitFor(() -> banner.getChildCount() == 1);
        // Clicking the banner's notice is what brings the badge to 0.
        banner.getChildAt(0).performClick();
        TestUtil.waitFor(() -> badge.getBadgeNumber() == 0);
        // The banner click starts an intent carrying the notice title as dat0.
        assertEquals("Node maintenance", TestUtil.nextStarted().getStringExtra("dat0"));
    }
}
