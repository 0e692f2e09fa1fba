/*
 * Robolectric tests that drive the wallet screens for coin code "2" end to end: creating a wallet
 * from generated words, importing by private key, showing balance and fiat value, sending with
 * password checks, listing transactions, exporting and re-importing a key, and changing the
 * password. setUp calls TestUtil.server() before every test, and the funding tests top up
 * addresses through that server's faucet endpoint. The tests then click views and poll with
 * TestUtil.waitFor until the screen text settles. The private helpers fill forms and return the
 * message a screen or InputDialog2 shows, so the assertions compare against string resources
 * rather than fixed text.
 */
package com.solteza.util;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.BackupMnemonicActivity;
import com.solteza.hellopay.login.ImportByPkFragment;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.hellopay.property.TrendRecordListActivity;
import com.solteza.hellopay.setting.WalletInfoActivity;
import com.solteza.hellopay.trans.TransActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class EthUtilTest {
    /**
     * The password for every wallet the tests create, also typed into both password fields of the
     * import form.
     */
    private static final String PWD = "eth123456";
    /**
     * The recipient for sends; sendEthMovesBothBalances measures its gain as a difference, so
     * funds left on it by other tests do not matter.
     */
    private static final String OTHER = "0x5aeda56215b167893e80b4fe645ba6d5bab767de";
    /** a published key/address pair */
    private static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    private static final String KEY_ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23";

    @Before
    public void setUp() {
        // The faucet helper later reaches the same server through TestUtil.server().getUrl().
        TestUtil.server();
    }

    @Test
    public void createEthWalletSavesFileMnemonicAndAccess() throws Exception {
        // Creates the wallet through TestUtil with coin code, name and password; the assertions
        // below check what creation left in UserInfoBean, the started activity and Constant.ZJCS.
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);

        assertEquals(2, wallet.getWalletType());
        assertEquals(wallet.getAddress(), UserInfoBean.getInstance().getEthAddress());
        assertEquals("MyEth", UserInfoBean.getInstance().getEthName());
        // Creating a wallet must lead straight to the mnemonic backup screen, read from the intent
        // nextStarted returns.
        assertEquals(BackupMnemonicActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        // Constant.ZJCS holds twelve words; joined with single spaces they must equal what the
        // wallet stores through getOtherOne.
        assertEquals(12, Constant.ZJCS.length);
        assertEquals(String.join(" ", Constant.ZJCS), wallet.getOtherOne());
        // the words give the address at m/44'/60'/0'/0/0, and the wallet file opens with the password
        assertEquals(wallet.getAddress(), EthUtil.getAccount(wallet.getOtherOne(), 1));
        assertEquals(wallet.getAddress(), EthUtil.getCredentialsFromPwd(PWD, wallet.getAddress()).getAddress());
        // A fixed phrase is checked against a fixed address, so derivation is verified
        // independently of the random words above.
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", EthUtil.getAccount(
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about", 1));
    }

    @Test
    public void importByPrivateKeyChecksKeyAndExistingWallet() {
        ImportByPkFragment fragment = importScreen();
        TextView remind = fragment.getView().findViewById(R.id.tv_remind5);
        // KEY.substring(2) drops two hex digits, leaving 62 characters, which the form must reject
        // with the input_ok_prikey message.
        assertEquals(str(R.string.input_ok_prikey), importKey(fragment, KEY.substring(2), remind));

        // The same key with a 0x prefix (66 characters) must import; with no remind passed,
        // importKey returns at once and the import is awaited through UserInfoBean.
        importKey(fragment, "0x" + KEY, null);
        TestUtil.waitFor(() -> KEY_ADDRESS.equals(UserInfoBean.getInstance().getEthAddress()));
        // get(0) throws if the import stored no row for KEY_ADDRESS, which fails the test.
        WalletModel row = WalletUtil.querListByTypeAndAddress(RuntimeEnvironment.getApplication(), 0, "", KEY_ADDRESS).get(0);
        assertEquals(2, row.getWalletType());
        // The import must also write a wallet file at the path EthUtil.getFileName gives for the
        // address.
        assertTrue(new File(EthUtil.getFileName(KEY_ADDRESS)).isFile());
        // The lambda calls nextStarted on each poll, so intents for other screens are passed over
        // until LlkjFragmentActivity appears.
        TestUtil.waitFor(() -> {
            android.content.Intent next = TestUtil.nextStarted();
            return next != null && LlkjFragmentActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // A fresh import screen, so the second attempts start from an empty form.
        fragment = importScreen();
        remind = fragment.getView().findViewById(R.id.tv_remind5);
        // Importing the same key again is refused with update_wallet_pwd_key, not with the
        // coin-exists message.
        assertEquals(str(R.string.update_wallet_pwd_key), importKey(fragment, KEY, remind));
        // A different key of the right length ("11" repeated 32 times, 64 characters) is refused
        // with error_coin_exist for ETH once an ETH wallet exists.
        assertEquals(str(R.string.error_coin_exist, "ETH"), importKey(fragment, "11".repeat(32), remind));
    }

    @Test
    public void assetsTabShowsEthBalanceAndFiatValue() {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        // Funds the new address before the main screen is opened.
        faucet(wallet.getAddress(), "1.5");
        // the assets tab, the main screen's first
        MainActivity main = MainTabs.main();
        TextView balance = main.findViewById(R.id.tv_balance_num);
        TextView money = main.findViewById(R.id.tv_balance_money);

        main.findViewById(R.id.iv_eth).performClick();
        // The balance is matched by prefix, so extra decimals in the shown number do not matter.
        TestUtil.waitFor(() -> balance.getText().toString().startsWith("1.5"));
        // Waiting for a positive price keeps the expected fiat value below from being computed
        // from a zero price.
        TestUtil.waitFor(() -> DataUtil.getBlockPrice("2") > 0);
        // Expected fiat text: price times 1.5 through BigDemicalUtil.mul with 6 as its last
        // argument, then formatted with DataUtil.getFH(); for example, a price of 2000 gives 3000
        // before formatting.
        String fiat = BigDemicalUtil.getShowNumberMoney(new BigDecimal(BigDemicalUtil.mul(DataUtil.getBlockPrice("2"), 1.5, 6)), DataUtil.getFH()).toString();
        TestUtil.waitFor(() -> fiat.equals(money.getText().toString()));
        // Closes what MainTabs.main() opened.
        MainTabs.close();
    }

    @Test
    public void sendEthMovesBothBalances() {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        faucet(wallet.getAddress(), "2");
        TransActivity trans = TestUtil.start(TransActivity.class, "2");
        // Waits until the send screen shows the funded 2, so the checks below run against a loaded
        // balance.
        TestUtil.waitFor(() -> ((TextView) trans.findViewById(R.id.tv_balance_num)).getText().toString().startsWith("2"));

        // OTHER is reused across tests, so its gain is taken as the difference from this reading.
        BigDecimal before = EthUtil.getBalance(OTHER, "2");
        Dialog dialog = passwordDialog(trans, OTHER, "0.5");
        // A wrong password leaves the dialog open with pwd_err; the same dialog is then confirmed
        // with the right password.
        assertEquals(str(R.string.pwd_err), refused(dialog, "wrong-password"));
        confirm(dialog, PWD);
        // A successful send finishes TransActivity.
        TestUtil.waitFor(trans::isFinishing);
        // compareTo, not equals, so 0.5 and 0.50 count as equal; the sender check after it expects
        // 2 − 0.5 − 0.00042 = 1.49958, where 21000 × 20 gwei = 0.00042.
        assertEquals(0, new BigDecimal("0.5").compareTo(EthUtil.getBalance(OTHER, "2").subtract(before)));
        // 2 - 0.5 - 21000 gas at 20 gwei
        assertEquals(0, new BigDecimal("1.49958").compareTo(EthUtil.getBalance(wallet.getAddress(), "2")));
    }

    @Test
    public void sendEthChecks() {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        faucet(wallet.getAddress(), "1");
        TransActivity trans = TestUtil.start(TransActivity.class, "2");
        TextView err = trans.findViewById(R.id.tv_err_remind);
        TestUtil.waitFor(() -> ((TextView) trans.findViewById(R.id.tv_balance_num)).getText().toString().startsWith("1"));

        // 41 characters, one short of a 42-character 0x address, gives error_address_length.
        assertEquals(str(R.string.error_address_length), sendError(trans, OTHER.substring(0, 41), "0.1", err));
        // The right length (0x plus 40 characters) with non-hex characters gives
        // error_address_format.
        assertEquals(str(R.string.error_address_format), sendError(trans, "0x" + "zz".repeat(20), "0.1", err));
        // The wallet's own address in upper case, with the prefix turned back to 0x, must still be
        // recognised as its own, so the self-send check ignores case.
        assertEquals(str(R.string.not_trans_myself), sendError(trans, wallet.getAddress().toUpperCase().replace("0X", "0x"), "0.1", err));
        // A zero amount gives send_num_err.
        assertEquals(str(R.string.send_num_err), sendError(trans, OTHER, "0", err));
        // 1.1 exceeds the funded 1 and gives balanc_no.
        assertEquals(str(R.string.balanc_no), sendError(trans, OTHER, "1.1", err));

        // the whole balance leaves nothing for gas: the node refuses it and nothing moves
        Dialog dialog = passwordDialog(trans, OTHER, "1");
        // The whole balance passes the screen's own checks and reaches the password dialog; the
        // refusal after the right password shows net_error.
        assertEquals(str(R.string.net_error), refused(dialog, PWD));
        // The balance is still exactly 1 and the screen stays open: the failed send moved nothing.
        assertEquals(0, BigDecimal.ONE.compareTo(EthUtil.getBalance(wallet.getAddress(), "2")));
        assertFalse(trans.isFinishing());
    }

    @Test
    public void recordsListEtherscanTransactions() throws Exception {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        faucet(wallet.getAddress(), "3");
        // Sends 1.25 through EthUtil.sendTrans without the UI, so the list holds one incoming and
        // one outgoing transaction.
        EthUtil.sendTrans(PWD, wallet.getAddress(), OTHER, "1.25", "2", "");

        TrendRecordListActivity records = TestUtil.start(TrendRecordListActivity.class, "2");
        RecyclerView list = records.findViewById(R.id.recycle_content);
        // Requires two adapter items and also two laid-out rows, because getChildAt reads laid-out
        // views, not adapter items.
        TestUtil.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        // The test expects the send in row 0, above the earlier deposit in row 1.
        View sent = list.getChildAt(0);
        assertEquals("-1.25 ETH", text(sent, R.id.tv_num));
        assertEquals("To: " + OTHER, text(sent, R.id.tv_address));
        assertEquals(str(R.string.send_ok), text(sent, R.id.tv_order_statu));
        View received = list.getChildAt(1);
        // The deposit shows with a plus sign and as a bare 3, without decimals.
        assertEquals("+3 ETH", text(received, R.id.tv_num));
        assertEquals(str(R.string.accept_ok), text(received, R.id.tv_order_statu));
    }

    @Test
    public void exportedKeyImportsBackAfterDelete() {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        String address = wallet.getAddress();
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "2", address);

        // Asking for the private key opens a password dialog; a wrong password is refused before
        // the right one is entered.
        info.findViewById(R.id.tv_wallet_pri_key_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.pwd_err), refused(dialog, "wrong-password"));
        confirm(dialog, PWD);
        // Waits until the latest dialog has an iv_copy view, which marks the key dialog that
        // follows a correct password.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_copy) != null);
        String key = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        // The shown key must be 64 characters; it is re-imported unchanged at the end.
        assertEquals(64, key.length());

        info.findViewById(R.id.tv_wallet_delete).performClick();
        // Delete asks for confirmation first, and btn_left of that dialog leads on to the password
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.pwd_err), refused(delete, "wrong-password"));
        confirm(delete, PWD);
        TestUtil.waitFor(info::isFinishing);
        // After deletion the ETH address in UserInfoBean and the file name for the address are
        // both empty, and no stored row remains.
        assertEquals("", UserInfoBean.getInstance().getEthAddress());
        assertEquals("", EthUtil.getFileName(address));
        assertTrue(WalletUtil.querListByTypeAndAddress(info, 0, "", address).isEmpty());

        // Importing the exported key must bring back the same address, so export and import agree.
        importKey(importScreen(), key, null);
        TestUtil.waitFor(() -> address.equals(UserInfoBean.getInstance().getEthAddress()));
    }

    @Test
    public void changePasswordWritesNewWalletFile() throws Exception {
        WalletModel wallet = TestUtil.createWallet("2", "MyEth", PWD);
        String address = wallet.getAddress();
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "2", address);

        // The change-password dialog takes the new password twice (content2 and content3), while
        // confirm types the current one.
        info.findViewById(R.id.tv_wallet_pwd_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content2)).setText("new123456");
        ((EditText) dialog.findViewById(R.id.et_dialog_content3)).setText("new123456");
        // A wrong current password gives pwd_not_same3 even though both new entries match.
        assertEquals(str(R.string.pwd_not_same3), refused(dialog, "wrong-password"));
        confirm(dialog, PWD);
        // The dialog closing marks the change as done.
        TestUtil.waitFor(() -> !dialog.isShowing());

        // The wallet file now opens with the new password and still gives the same address.
        assertEquals(address, EthUtil.getCredentialsFromPwd("new123456", address).getAddress());
        // The old password must no longer open the file; fail() is reached only if it still does.
        try {
            EthUtil.getCredentialsFromPwd(PWD, address);
            fail("the old password still opens the wallet");
        } catch (Exception e) {
            assertEquals("Invalid password provided", e.getMessage());
        }
    }

    private static String str(int id, Object... args) {
        // Formats a string resource with its arguments, for example error_coin_exist with "ETH",
        // so assertions follow the app's texts.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void faucet(String address, String ether) {
        try {
            // POSTs an empty body to the server's /faucet/eth with address and amount as query
            // parameters; the response is closed unread, and an IOException fails the test as an
            // IllegalStateException.
            new OkHttpClient().newCall(new Request.Builder()
                    .url(TestUtil.server().getUrl() + "/faucet/eth?address=" + address + "&amount=" + ether)
                    .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the private-key tab of the import screen, with ETH chosen */
    private static ImportByPkFragment importScreen() {
        // Opens the import screen with extra "2", taps the second segment tab (index 1), then taps
        // adapter position 1 of the private-key fragment's coin list.
        ImportWalletActivity activity = TestUtil.start(ImportWalletActivity.class, "2");
        ((android.view.ViewGroup) activity.findViewById(R.id.segment_tab)).getChildAt(1).performClick();
        // Called with a condition that is already true, as a pause before the fragment list is
        // read.
        TestUtil.waitFor(() -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImportByPkFragment) {
                RecyclerView coins = f.getView().findViewById(R.id.rv_content);
                // findViewHolderForAdapterPosition returns null when that row is not laid out, and
                // the test then fails with a NullPointerException.
                coins.findViewHolderForAdapterPosition(1).itemView.performClick();
                return (ImportByPkFragment) f;
            }
        }
        throw new AssertionError("no private key tab");
    }

    /** fills the import form and clicks import; returns the message shown, when remind is given */
    private static String importKey(ImportByPkFragment fragment, String key, TextView remind) {
        // Both password fields get PWD and the privacy box is ticked, so only the key decides the
        // outcome.
        View v = fragment.getView();
        ((EditText) v.findViewById(R.id.et_private_key)).setText(key);
        ((EditText) v.findViewById(R.id.et_password)).setText(PWD);
        ((EditText) v.findViewById(R.id.et_sure_password)).setText(PWD);
        ((CheckBox) v.findViewById(R.id.tv_privacy_policy)).setChecked(true);
        if (remind != null) {
            // Clearing remind first lets the wait below tell a new message from one left by an
            // earlier attempt.
            remind.setText("");
        }
        v.findViewById(R.id.tv_create_wallet).performClick();
        if (remind == null) {
            // Without remind the method returns right after the click, and callers wait on
            // UserInfoBean themselves.
            return null;
        }
        TestUtil.waitFor(() -> remind.getText().length() > 0);
        return remind.getText().toString();
    }

    /** types the password into an InputDialog2 and confirms */
    private static void confirm(Dialog dialog, String pwd) {
        ((TextView) dialog.findViewById(R.id.tv_remind)).setText("");
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(pwd);
        // tv_remind was cleared above, so refused waits only for a message this click produces.
        dialog.findViewById(R.id.btn_start).performClick();
    }

    /** the message an InputDialog2 shows after a wrong password */
    private static String refused(Dialog dialog, String pwd) {
        confirm(dialog, pwd);
        TextView remind = dialog.findViewById(R.id.tv_remind);
        // Waits for any message and returns it; the dialog is left open so the caller can confirm
        // again with the right password.
        TestUtil.waitFor(() -> remind.getText().length() > 0);
        return remind.getText().toString();
    }

    /**
     * Sets recipient and amount directly on the form's views, without clicking anything.
     */
    private static void fill(Activity trans, String to, String amount) {
        ((TextView) trans.findViewById(R.id.tv_accept_address)).setText(to);
        ((TextView) trans.findViewById(R.id.tv_send_num)).setText(amount);
    }

    private static String sendError(Activity trans, String to, String amount, TextView err) {
        // Cleared first so a message from the previous case is not returned again.
        err.setText("");
        fill(trans, to, amount);
        TestUtil.waitFor(() -> true);
        // Some errors appear as soon as the fields change; send is clicked only when none appeared
        // after the pause, so the checks that run on send are reached too.
        if (err.getText().length() == 0) {
            trans.findViewById(R.id.btn_send).performClick();
        }
        TestUtil.waitFor(() -> err.getText().length() > 0);
        return err.getText().toString();
    }

    private static Dialog passwordDialog(Activity trans, String to, String amount) {
        fill(trans, to, amount);
        trans.findViewById(R.id.btn_send).performClick();
        // Fills the form, presses send and returns the dialog once it shows; refused and confirm
        // then treat it as the password dialog.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
