/*
 * Robolectric tests for the wallet manager, wallet info and wallet delete flows. They drive the
 * screens through their views and dialogs, then check the database rows through WalletUtil, the
 * current wallet in UserInfoBean, the RxBus message types and the activities started. setUp
 * subscribes to RxBus and records each MessageModel type in sent; tearDown disposes the
 * subscription and closes MainTabs. The helpers wait for layout or for an error remark before
 * returning, so each step sees the screen's settled state. row is also used by
 * SettingsScreensTest.
 */
package com.solteza.hellopay.setting;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.BackupMnemonicActivity;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.hellopay.login.WalletBeforeActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.util.Constant;
import com.solteza.wallet.RXAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static com.solteza.hellopay.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class WalletSettingsTest {

    /**
     * Each MessageModel type seen on the bus during the test. It is copy-on-write so that waitFor
     * can read it while the bus callback appends.
     */
    private final List<Integer> sent = new CopyOnWriteArrayList<>();
    private Disposable bus;

    @Before
    public void setUp() {
        TestUtil.server();
        bus = RxBus.getInstance().subscribe(MessageModel.class, m -> sent.add(m.type));
    }

    @After
    public void tearDown() {
        bus.dispose();
        MainTabs.close();
    }

    /**
     * A RecyclerView lays out its rows after the data arrives, so this waits until at least i + 1
     * children exist. getChildAt counts laid-out views, so i is a position among the visible rows;
     * it matches the adapter position only while the list is unscrolled.
     */
    static View row(RecyclerView list, int i) {
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Types into the dialog's fields, presses its action button and waits for the remark.
     */
    private static void submit(Dialog dialog, String remind, String... fields) {
        // Fields go into the three dialog inputs in order. A dialog with fewer inputs takes fewer
        // strings, and more than three strings would run past this array.
        int[] ids = {R.id.et_dialog_content, R.id.et_dialog_content2, R.id.et_dialog_content3};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
        }
        // The action button validates the input. On failure the dialog shows a remark and stays
        // usable, which is why the tests submit the same dialog again.
        dialog.findViewById(R.id.btn_start).performClick();
        // A null remind means success is expected, and the caller checks the outcome.
        if (remind != null) {
            waitFor(() -> remind.equals(text(dialog, R.id.tv_remind)));
        }
    }

    /** A tap on the icon at the right end of the text. */
    private static void tapIcon(TextView view) {
        // Until layout the width is 0, which would put the touch at x = -1, outside the view.
        waitFor(() -> view.getWidth() > 0);
        // Sends a single ACTION_UP one pixel inside the right edge, at y = 1. For a view 300
        // pixels wide that is x = 299, over the right-end icon.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() - 1, 1, 0));
    }

    /**
     * Resolves a string resource in the app's current locale.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void managerSwitchesTheCurrentWalletAndOpensItsScreens() {
        // Creates two wallets of coin type "1". Row 0 is one and row 1 is two, and two starts out
        // checked.
        WalletModel one = TestUtil.createWallet("1", "one", "abc123");
        WalletModel two = TestUtil.createWallet("1", "two", "abc123");
        WalletManagerActivity manager = TestUtil.start(WalletManagerActivity.class);
        RecyclerView wallets = manager.findViewById(R.id.rv_content2);
        assertTrue(row(wallets, 1).findViewById(R.id.iv_check).isSelected());

        row(wallets, 0).performClick();
        // The switch is stored during the click. Bus message 20004 and the moved check mark come
        // later.
        assertEquals(one.getAddress(), UserInfoBean.getInstance().getCbhAddress());
        waitFor(() -> sent.contains(20004) && row(wallets, 0).findViewById(R.id.iv_check).isSelected());
        assertFalse(row(wallets, 1).findViewById(R.id.iv_check).isSelected());

        while (TestUtil.nextStarted() != null) ;
        RecyclerView options = manager.findViewById(R.id.rv_content);
        row(options, 1).performClick();
        Intent create = TestUtil.nextStarted();
        assertEquals(CreateCBHWalletActivity.class.getName(), create.getComponent().getClassName());
        // The create screen gets "2" from the manager, while the wallet-type screen passes "1" in
        // SettingsScreensTest.
        assertEquals("2", create.getStringExtra("dat0"));
        row(options, 2).performClick();
        Intent info = TestUtil.nextStarted();
        assertEquals(WalletInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1", info.getStringExtra("dat0"));
        // The info screen receives the address of the current wallet, one, as selected above.
        assertEquals(one.getAddress(), info.getStringExtra("data1"));
        TestUtil.click(manager.findViewById(R.id.tv_create_wallet));
        assertEquals(CreateCBHWalletActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        TestUtil.click(manager.findViewById(R.id.tv_import_wallet));
        assertEquals(ImportWalletActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
    }

    @Test
    public void infoCopiesTheAddressAndRenamesOnlyToAName() {
        WalletModel wallet = TestUtil.createWallet("1", "one", "abc123");
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "1", wallet.getAddress());

        // The address row's right-end icon copies the full address to the clipboard.
        tapIcon(info.findViewById(R.id.tv_address_value));
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wallet.getAddress(), clip.getPrimaryClip().getItemAt(0).getText().toString());

        tapIcon(info.findViewById(R.id.tv_wallet_name_value));
        Dialog rename = ShadowDialog.getLatestDialog();
        // An empty name and a blank name are refused with different remarks, and neither reaches
        // the database.
        submit(rename, str(R.string.error_wallet_name), "");
        submit(rename, str(R.string.error_format_name), "   ");
        assertEquals("one", WalletUtil.querListByType(info, 0, "1").get(0).getWalletname());
        // A valid name closes the dialog and is written to the screen, the wallet row and
        // UserInfoBean, after which the bus gets type 20005.
        submit(rename, null, "Savings");
        assertFalse(rename.isShowing());
        assertEquals("Savings", ((TextView) info.findViewById(R.id.tv_wallet_name_value)).getText().toString());
        assertEquals("Savings", WalletUtil.querListByType(info, 0, "1").get(0).getWalletname());
        assertEquals("Savings", UserInfoBean.getInstance().getCbhName());
        waitFor(() -> sent.contains(20005));
    }

    @Test
    public void passwordChangeAndKeyExportCheckThePassword() throws Exception {
        WalletModel wallet = TestUtil.createWallet("1", "one", "abc123");
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "1", wallet.getAddress());

        // Exporting the key needs the wallet password. A wrong password keeps the dialog open and
        // shows pwd_err.
        TestUtil.click(info.findViewById(R.id.tv_wallet_pri_key_2));
        Dialog export = ShadowDialog.getLatestDialog();
        submit(export, str(R.string.pwd_err), "wrong12");
        submit(export, null, "abc123");
        // On success a new dialog with a copy button follows, so the latest dialog is polled until
        // it has iv_copy.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_copy) != null);
        String key = text(ShadowDialog.getLatestDialog(), R.id.tv_content);
        // The shown key must equal the key that the keystore in getOtherTwo yields for this
        // password.
        assertEquals(key, RXAccount.getInstance().exportPrivateKeyByKeyStore("abc123", wallet.getOtherTwo()));

        // Empties the intent queue so the wait below sees only screens started by the mnemonic
        // button.
        while (TestUtil.nextStarted() != null) {
        }
        TestUtil.click(info.findViewById(R.id.tv_wallet_memo_key_2));
        submit(ShadowDialog.getLatestDialog(), null, "abc123");
        waitFor(() -> {
            Intent next = TestUtil.nextStarted();
            return next != null && BackupMnemonicActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Constant.ZJCS, joined with spaces, matches the stored getOtherOne.
        assertEquals(wallet.getOtherOne(), String.join(" ", Constant.ZJCS));

        TestUtil.click(info.findViewById(R.id.tv_wallet_pwd_2));
        Dialog change = ShadowDialog.getLatestDialog();
        // Each case fails one check: a wrong old password gives pwd_not_same3, a three-letter new
        // password gives pwd_6, and two differing new entries give pwd_not_same2.
        submit(change, str(R.string.pwd_not_same3), "wrong12", "newpwd1", "newpwd1");
        submit(change, str(R.string.pwd_6), "abc123", "new", "new");
        submit(change, str(R.string.pwd_not_same2), "abc123", "newpwd1", "newpwd2");
        submit(change, null, "abc123", "newpwd1", "newpwd1");
        waitFor(() -> !change.isShowing());

        // Reads the keystore back from the database, because the password change rewrites it.
        String keystore = WalletUtil.querListByType(info, 0, "1").get(0).getOtherTwo();
        // The new password opens the rewritten keystore to the same private key as before.
        assertEquals(key, RXAccount.getInstance().exportPrivateKeyByKeyStore("newpwd1", keystore));
        // The old password must no longer open the keystore; any exception counts as a pass.
        try {
            RXAccount.getInstance().exportPrivateKeyByKeyStore("abc123", keystore);
            fail("the old password still opens the keystore");
        } catch (Exception expected) {
        }
    }

    /**
     * Taps delete and confirms the first dialog with btn_left. It then puts the password dialog
     * through an empty entry, a wrong password and the right one, and waits until the dialog
     * closes.
     */
    private void delete(WalletInfoActivity info, String wrong, String pwd) {
        TestUtil.click(info.findViewById(R.id.tv_wallet_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        submit(confirm, str(R.string.input_pwd), "");
        submit(confirm, str(R.string.pwd_err), wrong);
        submit(confirm, null, pwd);
        waitFor(() -> !confirm.isShowing());
    }

    @Test
    public void deleteMakesTheNextWalletCurrentThenReturnsToTheStart() {
        WalletModel one = TestUtil.createWallet("1", "one", "abc123");
        WalletModel two = TestUtil.createWallet("1", "two", "abc456");
        // The distinct balances, 5 and 7, show which wallet the main screen is reading.
        TestUtil.fund(one.getAddress(), "5");
        TestUtil.fund(two.getAddress(), "7");
        TextView balance = MainTabs.main().findViewById(R.id.tv_balance_num);
        // two is the current wallet here, so the main screen shows its 7 REX.
        waitFor(() -> balance.getText().toString().equals("7 REX"));

        // Each delete uses the other wallet's password as the wrong one.
        delete(TestUtil.start(WalletInfoActivity.class, "1", two.getAddress()), "abc123", "abc456");
        assertEquals(one.getAddress(), UserInfoBean.getInstance().getCbhAddress());
        assertEquals(1, WalletUtil.querListByType(RuntimeEnvironment.getApplication(), 0, "1").size());
        // After two is deleted, the main screen refreshes on bus type 20007 and shows one's 5 REX.
        waitFor(() -> sent.contains(20007) && balance.getText().toString().equals("5 REX"));

        delete(TestUtil.start(WalletInfoActivity.class, "1", one.getAddress()), "abc456", "abc123");
        // With no wallet left, the current address is the empty string and the app returns to the
        // wallet-start screen.
        assertEquals("", UserInfoBean.getInstance().getCbhAddress());
        waitFor(() -> {
            Intent next = TestUtil.nextStarted();
            return next != null && WalletBeforeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
