/*
 * Tests the explorer search screen with a block number, a transaction hash, a saved wallet
 * address, and two addresses served by an extra route. setUp starts the test server, keeps its
 * REXX ledger so tests can make faucet transfers with a known block, hash and amount, and
 * registers the getTxByAddress route on its first run only. The row helper scans the
 * RecyclerView's attached children for a matching hash, so it finds only rows that are laid out;
 * the second test scrolls before it looks for a later row. A last test checks the clear icon in
 * the search field and the browser's search entry point.
 */
package com.solteza.hellopay.application;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.TransBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import standin.server.RexxLedger;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlockSearchActivityTest {

    /**
     * Ledger of the test server. Faucet transfers made on it give the screen real blocks, hashes
     * and amounts to display.
     */
    private RexxLedger ledger;
    /** ETH addresses as a user types them (checksum case); the stand-in's explorer holds REXX transfers only */
    private static final String ETH = "0x52908400098527886E0F7030069857D2E4169EE7";
    /**
     * The extra route answers this address with a summary (zero balance, zero transactions) and no
     * data list.
     */
    private static final String ETH_NONE = "0x8617E340B3D01FA5F11F306F4090FD50E238070D";
    /**
     * Static, so the route is registered on the first setUp only and later tests in the same JVM
     * reuse it.
     */
    private static boolean ethRoute;

    @Before
    public void setUp() {
        StandInServer server = TestUtil.server();
        ledger = server.getRexxLedger();
        if (!ethRoute) {
            ethRoute = true;
            // an explorer's answer for ETH: recipients in lower case, a contract creation without one, and no list for
            // an address without transfers
            server.register("/wallet_api/tx/getTxByAddress", r -> {
                // String.valueOf turns a missing parameter into "null", which matches neither
                // constant, so the route returns null for it.
                String address = String.valueOf(r.param("address"));
                if (ETH_NONE.equals(address)) {
                    return StandInServer.Response.json("{\"code\":0,\"msg\":\"success\",\"data2\":{\"balance\":\"0\",\"txNum\":\"0\"}}");
                }
                if (!ETH.equals(address)) {
                    return null;
                }
                // The recipient comes back in lower case while the user searched in mixed case.
                // The screen must compare addresses without regard to case to count this transfer
                // as incoming.
                String to = ETH.toLowerCase();
                // Pages after the first are empty, so paging ends after one page of two entries.
                // The second entry has no "to" field.
                return StandInServer.Response.json("{\"code\":0,\"msg\":\"success\",\"data\":" + (r.intParam("pageNum", 1) > 1 ? "[]"
                        : "[{\"hash\":\"0xin\",\"from\":\"0x00000000219ab540356cbb839cbe05303d7705fa\",\"to\":\"" + to + "\",\"value\":\"2\",\"timeStamp\":\"1700000000\"},"
                        + "{\"hash\":\"0xcreate\",\"from\":\"" + to + "\",\"value\":\"1\",\"timeStamp\":\"1700000100\"}]")
                        + ",\"data2\":{\"balance\":\"0\",\"txNum\":\"2\"}}");
            });
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** the row of list whose hash is hash */
    private static View row(RecyclerView list, String hash) {
        // getChildCount covers only the views attached now, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without a hash view are skipped rather than dereferenced.
            if (row.findViewById(R.id.tv_item_hash) != null && hash.equals(text(row.findViewById(R.id.tv_item_hash)))) {
                return row;
            }
        }
        return null;
    }

    private static void search(BlockSearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.et_data)).setText(key);
        activity.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesABlockAHashAndAnAddressAndOpensATransaction() throws Exception {
        // A 7-unit faucet transfer gives a known block and hash to search for.
        RexxLedger.Tx tx = ledger.faucet(ledger.faucetAddress, new BigDecimal("7"));
        // The block number goes in as the start extra, and the screen searches it on launch.
        BlockSearchActivity activity = TestUtil.start(BlockSearchActivity.class, String.valueOf(tx.block));
        RecyclerView trans = activity.findViewById(R.id.rv_content_trans);
        TestUtil.waitFor(() -> row(trans, tx.hash) != null);
        assertEquals(String.valueOf(tx.block), text(activity.findViewById(R.id.tv_number_number)));
        assertEquals("7", text(row(trans, tx.hash).findViewById(R.id.tv_item_number)));

        row(trans, tx.hash).performClick();
        // The tapped row's intent carries the transaction bean under "dat0". The detail screen
        // built from that intent shows the faucet address as the recipient.
        Intent detail = TestUtil.nextStarted();
        assertEquals(tx.hash, ((TransBean) detail.getSerializableExtra("dat0")).hash);
        TransRecord2Activity record = Robolectric.buildActivity(TransRecord2Activity.class, detail).setup().get();
        assertEquals(ledger.faucetAddress, text(record.findViewById(R.id.tv_to_address)));

        // The hash is searched with a 0x prefix added in front of it.
        search(activity, "0x" + tx.hash);
        TestUtil.waitFor(() -> activity.findViewById(R.id.layout_hash).getVisibility() == View.VISIBLE);
        assertEquals(ledger.faucetAddress, text(activity.findViewById(R.id.tv_from_address)));

        // A saved wallet funded with 3 should show its address in the header, "3 CCH" as the
        // balance and a "+3" incoming row.
        String address = TestUtil.saveRexWallet("explorer");
        RexxLedger.Tx funded = ledger.faucet(address, new BigDecimal("3"));
        search(activity, address);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        TestUtil.waitFor(() -> row(list, funded.hash) != null);
        assertEquals(address, text(activity.findViewById(R.id.tv_header_hash)));
        assertEquals("3 CCH", text(activity.findViewById(R.id.tv_balance)));
        assertEquals("+3", text(row(list, funded.hash).findViewById(R.id.tv_item_number)));

        // An empty search produces the input prompt toast.
        search(activity, "");
        assertEquals(activity.getString(R.string.input_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressTypedInAnotherCaseShowsItsIncomingTransfersAndOneWithoutListShowsItsHeader() {
        BlockSearchActivity activity = TestUtil.start(BlockSearchActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_content);
        search(activity, ETH);
        TestUtil.waitFor(() -> row(list, "0xin") != null);
        View header = activity.findViewById(R.id.tv_header_hash);
        View txNum = activity.findViewById(R.id.tv_tx_num);
        assertEquals("+2", text(row(list, "0xin").findViewById(R.id.tv_item_number)));
        // Scrolling lays out the later rows so row() can find the second entry.
        list.scrollToPosition(2);
        TestUtil.waitFor(() -> row(list, "0xcreate") != null);
        // The creation entry's sender is the searched address, so it counts as outgoing and shows
        // "-1".
        assertEquals("-1", text(row(list, "0xcreate").findViewById(R.id.tv_item_number)));

        // The header still updates even though this response has no data list. The transaction
        // count "0" comes from data2's txNum.
        search(activity, ETH_NONE);
        TestUtil.waitFor(() -> ETH_NONE.equals(text(header)));
        assertEquals("0", text(txNum));
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap at mid-height.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapThatFocusesTheFieldKeepsItsTextAndTheShownClearIconEmptiesIt() {
        BlockSearchActivity activity = TestUtil.start(BlockSearchActivity.class);
        EditText field = activity.findViewById(R.id.et_data);
        field.setText("12345");
        field.clearFocus();
        assertFalse(field.hasFocus());
        // Two pixels inside the right padding, where a trailing drawable such as the clear icon is
        // drawn.
        float nearTheRightEdge = field.getWidth() - field.getPaddingRight() - 2;

        // The first tap only focuses the field, and its text must survive. The second tap lands on
        // the icon, which is now shown, and empties the field.
        tap(field, nearTheRightEdge);
        assertTrue(field.hasFocus());
        assertEquals("12345", field.getText().toString());
        tap(field, nearTheRightEdge);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void theBrowserSearchOpensTheExplorer() {
        BrowserActivity activity = TestUtil.start(BrowserActivity.class);
        // The browser screen's search icon leads to the explorer screen.
        activity.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BlockSearchActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
    }
}
