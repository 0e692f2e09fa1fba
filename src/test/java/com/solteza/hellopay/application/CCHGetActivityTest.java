/*
 * Claims the daily giveaway through the test server and checks that the screen and the ledger
 * agree. A wallet is created first, so the screen has an address. The screen loads today's amount
 * and the rules panel toggles open. The first claim credits the ledger, and a second claim is
 * refused with a toast. A freshly started screen must read the claimed state back instead of
 * offering the claim again.
 */
package com.solteza.hellopay.application;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CCHGetActivityTest {

    /** a click as a user makes it: ButterKnife takes the next click only after the looper ran */
    private static void click(CCHGetActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(CCHGetActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void claimsTodaysCoinsOnceAndTheServerKeepsTheClaim() throws Exception {
        StandInServer server = TestUtil.server();
        TestUtil.createWallet("1", "give", "12345678");
        String address = UserInfoBean.getInstance().getCbhAddress();
        CCHGetActivity activity = TestUtil.start(CCHGetActivity.class);
        // The amount arrives from the server asynchronously, so the test polls until the label
        // shows it.
        TestUtil.waitFor(() -> text(activity, R.id.tv_get_cch).equals("5 REX"));
        assertEquals(activity.getString(R.string.apps_tap_to_claim), text(activity, R.id.tv_get_cch2));
        assertEquals("Period 1, day 1 · claimed 0 REX", text(activity, R.id.tv_owner_time));

        // Tapping the rules background makes the rules text visible.
        click(activity, R.id.iv_cch_gg_bg);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_gb_content).getVisibility());
        assertTrue(text(activity, R.id.tv_gb_content).startsWith(activity.getString(R.string.apps_rules)));

        click(activity, R.id.iv_cch_get_bg);
        // The claim result also comes back asynchronously. The status line then reports the 5 REX
        // as claimed.
        TestUtil.waitFor(() -> text(activity, R.id.tv_get_cch2).equals(activity.getString(R.string.apps_claimed_today)));
        assertEquals("Period 1, day 1 · claimed 5 REX", text(activity, R.id.tv_owner_time));
        // This is the ledger's raw balance after the 5 REX claim.
        assertEquals(500000000L, server.getRexxLedger().account(address).balance);
        click(activity, R.id.iv_cch_get_bg);
        // A repeat tap brings up the claimed-today toast, and the balance checked below stays the
        // same.
        assertEquals(activity.getString(R.string.apps_claimed_today), ShadowToast.getTextOfLatestToast());

        // A new screen instance holds none of the first one's state, so the claimed label must
        // come from the server.
        CCHGetActivity again = TestUtil.start(CCHGetActivity.class);
        TestUtil.waitFor(() -> text(again, R.id.tv_get_cch2).equals(activity.getString(R.string.apps_claimed_today)));
        assertEquals(500000000L, server.getRexxLedger().account(address).balance);
    }
}
