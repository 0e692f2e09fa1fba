/*
 * Checks the main screen as a user meets it: each bottom tab selects its page, the notices tab's
 * badge matches the unread count the server reports, each drawer row opens its settings screen,
 * and a first back press only warns while a second finishes. tearDown destroys the screens
 * MainTabs opened.
 */
package com.solteza.hellopay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.solteza.hellopay.setting.AboutUsActivity;
import com.solteza.hellopay.setting.ContactListActivity;
import com.solteza.hellopay.setting.LanguageMoneyActivity;
import com.solteza.hellopay.setting.NodeManagerActivity;
import com.solteza.hellopay.setting.PinUpdateActivity;
import com.solteza.hellopay.setting.TokenSettingActivity;
import com.solteza.hellopay.setting.WalletManagerActivity;
import com.solteza.util.AppUtil;
import com.valbevan.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestUtil.server();
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void tabsDrawerRowsUnreadBadgeAndBackTwiceExits() throws Exception {
        TestUtil.saveRexWallet("main");
        MainActivity main = MainTabs.main();

        BottomNavigationViewEx bar = main.findViewById(R.id.bottom_navigation_bar);
        NoScrollViewPager pager = main.findViewById(R.id.fl_container);
        int[] items = {R.id.navigation_one, R.id.navigation_two, R.id.navigation_three,
                R.id.navigation_four, R.id.navigation_five};
        assertEquals(items.length, bar.getItemCount());
        // Walking from last tab to first means every tab, including the first already shown, is
        // changed to and checked.
        for (int i = items.length - 1; i >= 0; i--) {
            bar.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
        }

        // The expected count is asked of the server directly, in the same form the app sends,
        // rather than fixed in the test.
        int unread = unreadOnServer(main);
        // The badge fills in after the app's own request returns, so it is polled.
        TestUtil.waitFor(() -> badge(bar).getBadgeNumber() == unread);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        RecyclerView rows = main.findViewById(R.id.rv_content);
        Class<?>[] screens = {WalletManagerActivity.class, TokenSettingActivity.class, ContactListActivity.class,
                LanguageMoneyActivity.class, NodeManagerActivity.class, PinUpdateActivity.class, AboutUsActivity.class};
        // The row count must equal the expected screens, or a row would go unchecked.
        assertEquals(screens.length, rows.getAdapter().getItemCount());
        ViewGroup toolbar = main.findViewById(R.id.layout_toolbar);
        for (int i = 0; i < screens.length; i++) {
            // the assets tab's menu button opens the drawer; a row closes it and opens its screen
            ((ViewGroup) toolbar.getChildAt(0)).getChildAt(0).performClick();
            // The drawer moves only while drawn, so each poll draws the window before checking its
            // state.
            TestUtil.waitFor(() -> drawn(main) && drawer.isDrawerOpen(GravityCompat.START));
            // Row i must be laid out inside the open drawer for its view holder to be found.
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), TestUtil.nextStarted().getComponent().getClassName());
            // The drawer must be closed again before the next pass clicks the menu button.
            TestUtil.waitFor(() -> drawn(main) && !drawer.isDrawerOpen(GravityCompat.START));
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the exit hint toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        TestUtil.waitFor(() -> main.getString(R.string.press_once_again_exit_app).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        // A second press while the hint is current finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * Draws the screen once: the drawer's slide moves on only when it is drawn.
     */
    private static boolean drawn(MainActivity main) {
        // The bitmap size does not matter, only the draw pass; returning true lets it sit inside a
        // waitFor condition.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static int unreadOnServer(MainActivity main) throws Exception {
        // the app leaves out a device id it can't read, as Retrofit drops null fields
        FormBody.Builder form = new FormBody.Builder().add("mobileType", "1");
        if (AppUtil.getUniqueId(main) != null) {
            form.add("code", AppUtil.getUniqueId(main));
        }
        Request request = new Request.Builder().url(TestUtil.server().getUrl() + "/wallet_api/index/getReadNum")
                .post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // Keeps the digits after noReadNum, e.g. a body with "noReadNum":3 yields 3.
        return Integer.parseInt(body.replaceAll(".*\"noReadNum\":(\\d+).*", "$1"));
    }

    private static QBadgeView badge(BottomNavigationViewEx bar) {
        // Index 4 is the fifth bottom item, the notices tab; its badge is found among its children
        // by type.
        ViewGroup item = bar.getBottomNavigationItemView(4);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof QBadgeView) {
                return (QBadgeView) item.getChildAt(i);
            }
        }
        throw new AssertionError("no badge on the notices tab");
    }
}
