/*
 * Robolectric tests for the token detail screen and for token sends, run against a ledger taken
 * from TestUtil.server(). Each test first creates wallets and balances on the ledger. It then
 * opens TokenInfoActivity through detail(), or TransActivity with "3" as its first extra, and
 * checks both what the screens show and the base-unit balances on the ledger. send and
 * assertRefused type into the send screen, wait until its button is enabled and tap it; send also
 * answers the password dialog. Screens show whole tokens, while the ledger counts base units,
 * where 1 KTC is 100000000.
 */
package com.solteza.hellopay.token;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.CoinBean;
import com.solteza.hellopay.trans.TransActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import standin.server.RexxLedger;

import static com.solteza.hellopay.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TokenInfoActivityTest {
    /**
     * The issuer address in every KTC issueAsset call. History rows name it as the sender of
     * issued tokens.
     */
    static final String KTC = "RexxDSLpDN84nhZByHWKY48gCuXpH4c3KxfvSXn";
    private RexxLedger ledger;

    @Before
    public void setUp() {
        // A ledger handle for each test. Wallets and balances are set up on it before any screen
        // opens.
        ledger = TestUtil.server().getRexxLedger();
    }

    /**
     * Opens the detail screen for the KTC token, passing the coin in extra "dat0". It returns once
     * the history list has at least one row.
     */
    private static TokenInfoActivity detail() {
        CoinBean coin = new CoinBean();
        coin.name = "KAETARU";
        coin.symbol = "KTC";
        coin.address = KTC;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TokenInfoActivity.class).putExtra("dat0", coin);
        TokenInfoActivity info = Robolectric.buildActivity(TokenInfoActivity.class, intent).setup().get();
        TestUtil.waitFor(() -> ((RecyclerView) info.findViewById(R.id.recycle_content)).getChildCount() > 0);
        return info;
    }

    private static String balance(TokenInfoActivity info) {
        // Collapses runs of whitespace into one space, so a balance shown as "21\nKTC" reads as
        // "21 KTC".
        return String.valueOf(((TextView) info.findViewById(R.id.tv_token_num)).getText()).replaceAll("\\s+", " ");
    }

    @Test
    public void detailShowsBalancePagedHistoryAndReceiveDialog() throws Exception {
        String address = MainTabs.rexWallet("tokens-detail");
        // Issues 1 KTC twenty-one times, which is one entry more than the first page holds.
        for (int i = 0; i < 21; i++) {
            ledger.issueAsset(address, KTC, "KTC", BigDecimal.ONE, null);
        }
        TokenInfoActivity info = detail();
        RecyclerView history = info.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> balance(info).equals("21 KTC"));
        assertEquals("+1", text(history, 0, R.id.tv_num));
        assertEquals("From:" + KTC, text(history, 0, R.id.tv_address));
        // The first page loads 20 entries, and scrolling to position 20 loads the 21st.
        assertEquals(20, info.datas.size());
        history.scrollToPosition(20);
        TestUtil.waitFor(() -> info.datas.size() == 21);

        info.findViewById(R.id.btn_accept).performClick();
        Dialog receive = ShadowDialog.getLatestDialog();
        TestUtil.waitFor(receive::isShowing);
        // The receive dialog shows the wallet's own address, the token symbol and an image.
        assertEquals(address, ((TextView) receive.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("KTC", ((TextView) receive.findViewById(R.id.tv_coin_type)).getText().toString());
        assertNotNull(((ImageView) receive.findViewById(R.id.iv_ercode)).getDrawable());
        receive.findViewById(R.id.dialog_back).performClick();
        assertFalse(receive.isShowing());
    }

    /** a receiver, then a sender with REX for the fee and the password abc12345, made current; returns {to, from} */
    private String[] receiverAndSender(String name) throws Exception {
        String to = MainTabs.rexWallet(name + "-receiver");
        // Funding activates the receiver; the last test shows that an address with no REX is
        // refused.
        ledger.faucet(to, BigDecimal.ONE);
        String from = MainTabs.rexWallet(name + "-sender", "abc12345");
        ledger.faucet(from, new BigDecimal("5"));
        return new String[]{to, from};
    }

    /** fills the send screen, sends and gives the password */
    private static void send(TransActivity send, String to, String amount) {
        ((EditText) send.findViewById(R.id.tv_accept_address)).setText(to);
        ((EditText) send.findViewById(R.id.tv_send_num)).setText(amount);
        // Waits until the screen enables the button for the typed input.
        TestUtil.waitFor(() -> send.findViewById(R.id.btn_send).isEnabled());
        send.findViewById(R.id.btn_send).performClick();
        // Polls until the latest dialog is showing and has an input field, which marks it as the
        // password dialog.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_content) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialog_content)).setText("abc12345");
        password.findViewById(R.id.btn_start).performClick();
    }

    @Test
    public void sendsTokenToAnotherWalletAndBothHistoriesShowIt() throws Exception {
        String[] wallets = receiverAndSender("tokens");
        String to = wallets[0];
        String from = wallets[1];
        ledger.issueAsset(from, KTC, "KTC", new BigDecimal("12.5"), null);
        TokenInfoActivity info = detail();
        // Empties the started-intent queue so that the next call returns the send screen.
        while (TestUtil.nextStarted() != null) {
        }
        info.findViewById(R.id.btn_send).performClick();
        Intent started = TestUtil.nextStarted();
        // The send screen is started with "3" as its first extra, the same value the later tests
        // pass when they start it directly.
        assertEquals("3", started.getStringExtra("dat0"));

        TransActivity send = Robolectric.buildActivity(TransActivity.class, started).setup().get();
        TestUtil.waitFor(() -> ((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString().equals("12.5 KTC"));
        send(send, to, "2.5");
        // The send screen finishes once the transfer goes through.
        TestUtil.waitFor(send::isFinishing);

        // The sender keeps 12.5 - 2.5 = 10 KTC, which is 1000000000 base units. The receiver gets
        // 2.5 KTC, which is 250000000.
        assertEquals(1000000000L, ledger.assetBalance(from, KTC, "KTC"));
        assertEquals(250000000L, ledger.assetBalance(to, KTC, "KTC"));
        // The sender started with 5 REX, or 500000000 base units, so a lower balance shows that a
        // fee was paid in REX.
        assertTrue(ledger.account(from).balance < 500000000L);
        TokenInfoActivity sender = detail();
        RecyclerView history = sender.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> balance(sender).equals("10 KTC"));
        assertEquals("-2.5", text(history, 0, R.id.tv_num));
        assertEquals("To:" + to, text(history, 0, R.id.tv_address));

        // Calling rexWallet again with the receiver's name makes the detail screen read the
        // receiver's history.
        MainTabs.rexWallet("tokens-receiver");
        TokenInfoActivity received = detail();
        RecyclerView history2 = received.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> balance(received).equals("2.5 KTC"));
        assertEquals("+2.5", text(history2, 0, R.id.tv_num));
        assertEquals("From:" + from, text(history2, 0, R.id.tv_address));
    }

    @Test
    public void aTokenAmountBeyondADoublesDigitsIsSentExactly() throws Exception {
        String[] wallets = receiverAndSender("tokens-large");
        // 4 decimals: the amount in base units has 19 digits
        ledger.issueAsset(wallets[1], KTC, "BIG", new BigDecimal("123456789012346"), 4);
        // With 4 decimals, 123456789012345.6789 becomes 1234567890123456789 base units. That is an
        // odd number above 2^53, so a double cannot hold it exactly, yet it fits in a long.
        TransActivity send = TestUtil.start(TransActivity.class, "3", KTC, "BIG");
        TestUtil.waitFor(() -> ((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString().startsWith("123456789012346"));
        send(send, wallets[0], "123456789012345.6789");
        // The balance text changes once the send is done, and the ledger must then hold the exact
        // amount.
        TestUtil.waitFor(() -> !((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString().startsWith("123456789012346"));
        assertEquals(1234567890123456789L, ledger.assetBalance(wallets[0], KTC, "BIG"));
    }

    @Test
    public void tokenSendRefusesBadOwnUnactivatedLowFeeAndOverBalance() throws Exception {
        // other has REX and is a valid target, and unactivated never gets REX. own, the current
        // sender, has only 0.1 REX plus 5 KTC.
        String other = MainTabs.rexWallet("tokens-other");
        ledger.faucet(other, BigDecimal.ONE);
        String unactivated = MainTabs.rexWallet("tokens-unactivated");
        String own = MainTabs.rexWallet("tokens-refused");
        ledger.faucet(own, new BigDecimal("0.1"));
        ledger.issueAsset(own, KTC, "KTC", new BigDecimal("5"), null);
        TransActivity send = TestUtil.start(TransActivity.class, "3", KTC, "KTC");
        TestUtil.waitFor(() -> ((TextView) send.findViewById(R.id.tv_balance_num)).getText().toString().equals("5 KTC"));

        // The refusals come in this order: an address that is too short, the sender's own address,
        // an address with no REX, then a valid target while the sender holds only 0.1 REX.
        assertRefused(send, "Rexx12345", "1", R.string.error_address_length);
        assertRefused(send, own, "1", R.string.not_trans_myself);
        assertRefused(send, unactivated, "1", R.string.error_balance_three);
        assertRefused(send, other, "1", R.string.error_balance_four);
        ((EditText) send.findViewById(R.id.tv_send_num)).setText("5.5");
        TestUtil.waitFor(() -> errorText(send).equals(send.getString(R.string.balanc_no)));
        assertFalse(send.findViewById(R.id.btn_send).isEnabled());
        // None of the refused sends moved any KTC.
        assertEquals(0, ledger.assetBalance(other, KTC, "KTC"));
    }

    private static String errorText(TransActivity send) {
        return ((TextView) send.findViewById(R.id.tv_err_remind)).getText().toString();
    }

    /**
     * Unlike send, this expects no password dialog; the refusal text must appear right after the
     * tap.
     */
    private static void assertRefused(TransActivity send, String to, String amount, int message) {
        ((EditText) send.findViewById(R.id.tv_accept_address)).setText(to);
        ((EditText) send.findViewById(R.id.tv_send_num)).setText(amount);
        TestUtil.waitFor(() -> send.findViewById(R.id.btn_send).isEnabled());
        send.findViewById(R.id.btn_send).performClick();
        TestUtil.waitFor(() -> errorText(send).equals(send.getString(message)));
        // Runs the work the screen has scheduled within the next five seconds of main-looper time,
        // so the following case starts from a settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
