/*
 * Checks the dapp carousel on the main screen's third tab. The pager must hold five pages, and
 * tapping a page by position and title must start that page's screen with its extras. tap makes
 * the page current, finds the attached child with the given title, clicks it and polls for the
 * started intent. Intents left over from wallet creation are drained first, so each poll sees only
 * the carousel's intent.
 */
package com.solteza.hellopay.application;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.base.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecommendApplicationFragmentTest {

    @Before
    public void setUp() {
        TestUtil.server();
    }

    /** the carousel page whose title is title */
    private static View page(ViewPager pager, String title) {
        // Only attached pages are children of the pager, so the target is made the current item
        // first.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.tv_application_title)).getText().toString())) {
                return page;
            }
        }
        // Failing here names the missing title, instead of a null pointer showing up later.
        throw new AssertionError("no page " + title);
    }

    private static Intent tap(ViewPager pager, int position, String title) {
        pager.setCurrentItem(position, false);
        page(pager, title).performClick();
        Intent[] started = new Intent[1];
        // The intent may start after a reply, so the test polls. The array carries the intent out
        // of the lambda.
        TestUtil.waitFor(() -> (started[0] = TestUtil.nextStarted()) != null);
        return started[0];
    }

    @Test
    public void tabThreeShowsTheDappsAndEachPageOpensItsScreen() {
        TestUtil.createWallet("1", "apps", "12345678");
        // Discards every intent started so far, so later polls cannot pick up the creation flow's
        // screens.
        while (TestUtil.nextStarted() != null) {
        }
        MainActivity main = MainTabs.main();
        MainTabs.open(main, R.id.navigation_three, ApplicationFragment.class);
        ViewPager pager = main.findViewById(R.id.vp_content);
        TestUtil.waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());

        assertEquals(ApplyTokenNewActivity.class.getName(), tap(pager, 1, "Apply for a token").getComponent().getClassName());
        Intent web = tap(pager, 3, "Chain browser");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web page gets "0" in dat0 and its URL in data2.
        assertEquals("0", web.getStringExtra("dat0"));
        assertEquals("https://chain-browser.example", web.getStringExtra("data2"));
        Intent scan = tap(pager, 4, "Easy scan");
        assertEquals(EasyScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("Scan a login code to sign in with this wallet.", scan.getStringExtra("dat0"));

        // the giveaway first asks the server about today's coins
        assertEquals(CCHGetActivity.class.getName(), tap(pager, 0, "Giveaway").getComponent().getClassName());
        // Closes the main screen that MainTabs opened for this test.
        MainTabs.close();
    }
}
