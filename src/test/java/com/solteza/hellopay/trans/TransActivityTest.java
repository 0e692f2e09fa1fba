/*
 * Exercises the REX send screen against the ledger from TestUtil.server(). One test sends 12.5 REX
 * after a wrong password, then checks both balances and both sides' transaction records. Another
 * walks through each refused input, and a third fills the address from a contact pick and from
 * scan results. Each test picks the active wallet with UserInfoBean.setAccess before opening any
 * screen. The helpers type into the form (fill), expect a refusal without a password dialog
 * (refused), read the ledger balance as a decimal string (balance) and read view text.
 */
package com.solteza.hellopay.trans;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qrcode.ScanQRActivity;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.property.TransRecordActivity;
import com.solteza.hellopay.property.TrendRecordListActivity;
import com.solteza.hellopay.setting.ContactListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

import standin.server.RexxLedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransActivityTest {

    @Before
    public void setUp() {
        // Called only for what the call sets up; the returned server is not kept here.
        TestUtil.server();
    }

    @After
    public void tearDown() {
        MainTabs.close();
    }

    @Test
    public void sendRexAfterAWrongPasswordMovesBothBalancesAndShowsInBothRecords() throws Exception {
        WalletModel to = TestUtil.createWallet("1", "home-to", "to-pass-1");
        WalletModel from = TestUtil.createWallet("1", "home-from", "from-pass-1");
        // Only the sender is made the active wallet and funded, so the main screen shows its 100
        // REX.
        UserInfoBean.getInstance().setAccess(from);
        TestUtil.fund(from.getAddress(), "100");

        MainActivity main = MainTabs.main();
        TestUtil.waitFor(() -> text(main, R.id.tv_balance_num).equals("100 REX"));
        main.findViewById(R.id.btn_send).performClick();
        Intent send = TestUtil.nextStarted();
        // The main screen's send button passes "1" under "dat0", the same value the other tests
        // hand TestUtil.start for TransActivity.
        assertEquals("1", send.getStringExtra("dat0"));
        // Building the activity from the captured intent gives it exactly the extras the main
        // screen set.
        TransActivity trans = Robolectric.buildActivity(TransActivity.class, send).setup().get();
        TestUtil.waitFor(() -> text(trans, R.id.tv_balance_num).equals("100 REX"));
        fill(trans, to.getAddress(), "12.5");
        ((EditText) trans.findViewById(R.id.tv_memo)).setText("rent");
        // The button is clicked only once it is enabled, because a click on a disabled button does
        // nothing.
        TestUtil.waitFor(() -> trans.findViewById(R.id.btn_send).isEnabled());
        trans.findViewById(R.id.btn_send).performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog password = ShadowDialog.getLatestDialog();

        ((EditText) password.findViewById(R.id.et_dialog_content)).setText("wrong-pass");
        password.findViewById(R.id.btn_start).performClick();
        // A wrong password shows pwd_err in the dialog and leaves the ledger untouched, so the
        // sender still holds 100.
        TestUtil.waitFor(() -> trans.getString(R.string.pwd_err).equals(text(password, R.id.tv_remind)));
        assertEquals("100", balance(from.getAddress()));

        ((EditText) password.findViewById(R.id.et_dialog_content)).setText("from-pass-1");
        password.findViewById(R.id.btn_start).performClick();
        // After the right password the screen finishes, which is the signal that the send went
        // through.
        TestUtil.waitFor(trans::isFinishing);
        // 0.01 REX fee
        assertEquals("87.49", balance(from.getAddress()));
        assertEquals("12.5", balance(to.getAddress()));

        // A new main screen is opened so that it reads the balance after the send, not the 100
        // shown before.
        MainActivity senderMain = MainTabs.main();
        TestUtil.waitFor(() -> text(senderMain, R.id.tv_balance_num).equals("87.49 REX"));
        // Row 0 of the record list is the send, with a negative amount and the receiver's address.
        View sent = firstRecord();
        assertEquals("-12.5", text(sent, R.id.tv_num));
        assertEquals("To: " + to.getAddress(), text(sent, R.id.tv_address));
        sent.performClick();
        // Clicking the row starts the detail screen, which is built from that intent so it gets
        // the same record.
        TransRecordActivity detail = Robolectric.buildActivity(TransRecordActivity.class, TestUtil.nextStarted()).setup().get();
        assertEquals("-12.5", text(detail, R.id.tv_num));
        assertEquals(detail.getString(R.string.to_er), text(detail, R.id.no_view2_use));
        assertEquals(to.getAddress(), text(detail, R.id.tv_one_account));
        assertEquals(from.getAddress(), text(detail, R.id.tv_two_account));
        assertEquals("rent", text(detail, R.id.tv_memo));
        assertEquals("0.01", text(detail, R.id.tv_miner_fee));

        // Switching the active wallet to the receiver makes the next main screen and record list
        // show its side: +12.5 from the sender.
        UserInfoBean.getInstance().setAccess(to);
        MainActivity receiverMain = MainTabs.main();
        TestUtil.waitFor(() -> text(receiverMain, R.id.tv_balance_num).equals("12.5 REX"));
        View received = firstRecord();
        assertEquals("+12.5", text(received, R.id.tv_num));
        assertEquals("From: " + from.getAddress(), text(received, R.id.tv_address));
    }

    @Test
    public void refusedSends() throws Exception {
        // Three wallets: own and other each get 1 REX, fresh is never funded.
        String own = TestUtil.saveRexWallet("refused");
        TestUtil.fund(own, "1");
        String other = TestUtil.saveRexWallet("activated");
        TestUtil.fund(other, "1");
        String fresh = TestUtil.saveRexWallet("not-activated");
        UserInfoBean.getInstance().setAccess(wallet(own));
        // Every refusal below is checked on this one screen, so each step overwrites the fields
        // the step before filled.
        TransActivity trans = TestUtil.start(TransActivity.class, "1");
        TestUtil.waitFor(() -> text(trans, R.id.tv_balance_num).equals("1 REX"));
        View button = trans.findViewById(R.id.btn_send);

        // An amount of 2 against a balance of 1 is caught while typing: the error shows and the
        // button stays disabled without any click.
        fill(trans, other, "2");
        TestUtil.waitFor(() -> trans.getString(R.string.balanc_no).equals(text(trans, R.id.tv_err_remind)));
        assertFalse(button.isEnabled());

        // Each call below types an input that keeps the button enabled, clicks it, and expects one
        // error text. "Rexx123" is too short and gives the length error.
        refused(trans, "Rexx123", "0.5", R.string.error_address_length);
        // Swapping the first four characters keeps the length but breaks the prefix, so the format
        // error shows.
        refused(trans, "Xexx" + other.substring(4), "0.5", R.string.error_address_format);
        // right length and prefix, wrong checksum: the node says it isn't valid
        refused(trans, other.substring(0, 38) + (other.endsWith("a") ? "b" : "a"), "0.5", R.string.error_address_format);
        // Sending to the active wallet's own address is refused.
        refused(trans, own, "0.5", R.string.not_trans_myself);
        // ".5" has no digit before the point and is refused as an amount format error.
        refused(trans, other, ".5", R.string.send_num_err);
        // The receiver was never funded, and 0.1 is refused with error_balance_two.
        refused(trans, fresh, "0.1", R.string.error_balance_two);
        // 1 - 0.95 - fee leaves less than 0.11
        refused(trans, other, "0.95", R.string.error_balance_one);

        // A valid form with the password left empty gives input_pwd in the dialog, and the balance
        // stays 1.
        fill(trans, other, "0.5");
        button.performClick();
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog password = ShadowDialog.getLatestDialog();
        password.findViewById(R.id.btn_start).performClick();
        TestUtil.waitFor(() -> trans.getString(R.string.input_pwd).equals(text(password, R.id.tv_remind)));
        assertEquals("1", balance(own));
    }

    @Test
    public void addressFromContactsAndFromAScan() {
        // Neither wallet is funded; this test only checks how the address and amount fields get
        // filled.
        String own = TestUtil.saveRexWallet("picks");
        String other = TestUtil.saveRexWallet("picked");
        UserInfoBean.getInstance().setAccess(wallet(own));
        TransActivity trans = TestUtil.start(TransActivity.class, "1");
        ShadowActivity shadow = shadowOf(trans);

        trans.findViewById(R.id.iv_contact).performClick();
        // The contact icon starts ContactListActivity for a result, passing the same "1" this
        // screen received.
        ShadowActivity.IntentForResult contacts = shadow.getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), contacts.intent.getComponent().getClassName());
        assertEquals("1", contacts.intent.getStringExtra("dat0"));
        // A returned "dat0" string is written straight into the address field.
        shadow.receiveResult(contacts.intent, Activity.RESULT_OK, new Intent().putExtra("dat0", other));
        assertEquals(other, text(trans, R.id.tv_accept_address));
        // one click a frame
        TestUtil.waitFor(() -> true);

        // Camera and storage permissions are granted on the application before the scan icon is
        // clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        trans.findViewById(R.id.iv_ercode).performClick();
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScanQRActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A scan result has the form address&&amount&&coin; "&&3&&REX" fills the address and sets
        // the amount to 3.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("dat0", own + "&&3&&REX"));
        TestUtil.waitFor(() -> text(trans, R.id.tv_accept_address).equals(own) && text(trans, R.id.tv_send_num).equals("3"));

        // a code for another coin is refused and changes nothing
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("dat0", other + "&&1&&ETH"));
        // An ETH code shows the format error and leaves the address from the previous scan in
        // place.
        TestUtil.waitFor(() -> trans.getString(R.string.error_address_format).equals(text(trans, R.id.tv_err_remind)));
        assertEquals(own, text(trans, R.id.tv_accept_address));
        // so is one whose amount is no number
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // An amount of "one" is also refused with the format error, and the address is again left
        // as it was.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("dat0", "0xabc&&one&&REX"));
        TestUtil.waitFor(() -> trans.getString(R.string.error_address_format).equals(text(trans, R.id.tv_err_remind)));
        assertEquals(own, text(trans, R.id.tv_accept_address));
    }

    /**
     * Only types; it never clicks and never waits for validation.
     */
    private static void fill(TransActivity trans, String address, String amount) {
        ((EditText) trans.findViewById(R.id.tv_accept_address)).setText(address);
        ((EditText) trans.findViewById(R.id.tv_send_num)).setText(amount);
    }

    /**
     * Waiting for the enabled button proves the input passes the live checks, so the error must
     * come from the click. The final assertion shows the password dialog was never reached.
     */
    private static void refused(TransActivity trans, String address, String amount, int message) {
        fill(trans, address, amount);
        TestUtil.waitFor(() -> trans.findViewById(R.id.btn_send).isEnabled());
        trans.findViewById(R.id.btn_send).performClick();
        TestUtil.waitFor(() -> trans.getString(message).equals(text(trans, R.id.tv_err_remind)));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the REX record list for the active wallet. It waits both for a view holder at position
     * 0 and for a non-empty data list, so it returns a bound row rather than an empty one.
     */
    private static View firstRecord() {
        TrendRecordListActivity list = TestUtil.start(TrendRecordListActivity.class, "1");
        RecyclerView rows = list.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null && !list.datas.isEmpty());
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Builds an unsaved REX wallet (type 1) whose name and address are both the given address,
     * enough for setAccess.
     */
    private static WalletModel wallet(String address) {
        WalletModel wallet = new WalletModel();
        wallet.setWalletType(1);
        wallet.setWalletname(address);
        wallet.setAddress(address);
        return wallet;
    }

    /**
     * The ledger keeps integer units with eight decimals. For example, 8749000000 becomes
     * 87.49000000, stripTrailingZeros gives 87.49, and 10000000000 becomes 1E+2, which
     * toPlainString prints as "100".
     */
    private static String balance(String address) throws RexxLedger.LedgerException {
        return BigDecimal.valueOf(TestUtil.server().getRexxLedger().account(address).balance, 8)
                .stripTrailingZeros().toPlainString();
    }

    /**
     * Activity and dialog text are both read through the window's decor view, so one View overload
     * does the lookup.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
