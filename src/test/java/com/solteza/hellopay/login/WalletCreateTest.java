/*
 * Exercises wallet creation end to end: the create form's input checks, the mnemonic backup and
 * verify screens, the two PIN screens and the keystore that guards the private key. Screens are
 * chained by reading the intent each one started from TestUtil.nextStarted and building that
 * activity with follow, so each step runs on the intent the previous screen produced. typePin,
 * item and tapWords act as a user would, finding keys and list rows by their shown text and
 * clicking them.
 */
package com.solteza.hellopay.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.util.Constant;
import com.solteza.wallet.RXAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.rexx.encryption.key.PrivateKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletCreateTest {

    @Before
    public void setUp() {
        TestUtil.server();
    }

    static Activity follow(Intent intent) throws Exception {
        // Loads the named class and fully sets up that activity; a component that is not an
        // Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * For each character of pin in order, clicks every keypad child whose text equals it; a
     * character with no matching key is skipped silently, and a child that is not a TextView
     * throws on the cast.
     */
    static void typePin(Activity activity, String pin) {
        ViewGroup keys = activity.findViewById(R.id.pin_entry_view);
        for (char c : pin.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = (TextView) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
    }

    static View item(Activity activity, int rv, int position) {
        RecyclerView list = activity.findViewById(rv);
        // A manual measure and a 1000 by 3000 pixel layout make the RecyclerView create view
        // holders without a drawn frame; a position outside the laid-out rows gives a null holder
        // and a NullPointerException here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the shuffled words of the verify screen in the given order.
     */
    static void tapWords(Activity verify, List<String> words) {
        // Called only for its layout side effect, so the rows exist as children before they are
        // searched.
        item(verify, R.id.rv_content, 0);
        RecyclerView list = verify.findViewById(R.id.rv_content);
        for (String word : words) {
            // Rows are matched by shown text, so their shuffled order does not matter; every row
            // whose text equals the word is clicked.
            for (int i = 0; i < list.getChildCount(); i++) {
                View view = list.getChildAt(i);
                if (((TextView) view.findViewById(R.id.tv_item_content)).getText().toString().equals(word)) {
                    view.performClick();
                }
            }
        }
    }

    @Test
    public void createBackupVerifyPinOpensMain() throws Exception {
        WalletModel wallet = TestUtil.createWallet("1", "Mine", "secret1");
        assertEquals(1, wallet.getWalletType());
        // The new wallet must already be the current one, and the backup screen must be the next
        // started activity.
        assertEquals(wallet.getAddress(), UserInfoBean.getInstance().getCbhAddress());
        Activity backup = follow(TestUtil.nextStarted());
        assertEquals(BackupMnemonicActivity.class, backup.getClass());
        // The backup list must hold exactly twelve items.
        assertEquals(12, ((RecyclerView) backup.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        backup.findViewById(R.id.tv_next).performClick();
        Activity verify = follow(TestUtil.nextStarted());
        // getOtherOne holds the words space-separated; tapping them in that stored order is the
        // sequence the verify screen must accept.
        tapWords(verify, Arrays.asList(wallet.getOtherOne().split(" ")));
        verify.findViewById(R.id.tv_next).performClick();
        Intent pin0 = TestUtil.nextStarted();
        // The PIN screen is started twice with different dat0 values: 0 for the first entry, 1 for
        // the confirmation.
        assertEquals("0", pin0.getStringExtra("dat0"));
        Activity set = follow(pin0);
        typePin(set, "123456");
        Intent pin1 = TestUtil.nextStarted();
        assertEquals("1", pin1.getStringExtra("dat0"));
        Activity confirm = follow(pin1);
        typePin(confirm, "654321");
        // A mismatching confirmation must start nothing; only the matching second entry opens
        // MainActivity and stores the PIN.
        assertNull(TestUtil.nextStarted());
        typePin(confirm, "123456");
        Intent main = TestUtil.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("123456", UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_ok"));
    }

    @Test
    public void createChecksRunInOrder() {
        CreateCBHWalletActivity activity = TestUtil.start(CreateCBHWalletActivity.class, "1");
        String terms = ((TextView) activity.findViewById(R.id.tv_service)).getText().toString();
        assertTrue(terms, terms.contains(" " + activity.getString(R.string.agreement_of_usage) + " "));
        TextView remind = activity.findViewById(R.id.tv_remind5);
        // Each row is name, password, confirmation and the string resource name the remind line
        // must show. The rows run from the earliest failing check to the latest, so each case
        // shows the earlier checks pass before the later one fires; e.g. Mine, 12345, empty gets
        // past the name and blank checks and stops at pwd_6.
        String[][] cases = {
                {"", "", "", "input_wallet_name"}, {"  ", "", "", "error_format_name"},
                {"Mine", "", "", "input_pwd"}, {"Mine", "      ", "", "error_format_pwd"},
                {"Mine", "12345", "", "pwd_6"}, {"Mine", "123456", "", "input_pwd2"},
                {"Mine", "123456", "123457", "pwd_not_same"}};
        for (String[] c : cases) {
            ((EditText) activity.findViewById(R.id.et_name)).setText(c[0]);
            ((EditText) activity.findViewById(R.id.et_password)).setText(c[1]);
            ((EditText) activity.findViewById(R.id.et_sure_password)).setText(c[2]);
            activity.findViewById(R.id.tv_create_wallet).performClick();
            // The message is looked up by resource name at run time; an unknown name makes
            // getIdentifier return 0 and getString throw.
            String expected = activity.getString(activity.getResources().getIdentifier(c[3], "string", activity.getPackageName()));
            // Polls for the text rather than asserting at once, as it may be set after the click
            // returns.
            TestUtil.waitFor(() -> expected.equals(remind.getText().toString()));
        }
        ((EditText) activity.findViewById(R.id.et_sure_password)).setText("123456");
        activity.findViewById(R.id.tv_create_wallet).performClick();
        // With all fields valid a dialog appears instead of a remind message, and while it is up
        // no wallet has been saved.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.remind2), message.getText().toString());
        assertEquals(0, WalletUtil.queryList(activity).size());
    }

    @Test
    public void keystoreOpensOnlyWithItsPassword() throws Exception {
        WalletModel wallet = TestUtil.createWallet("1", "Mine", "secret1");
        // Decrypting the keystore in getOtherTwo with the right password must yield a key whose
        // address is the wallet's own.
        String key = RXAccount.getInstance().exportPrivateKeyByKeyStore("secret1", wallet.getOtherTwo());
        assertEquals(wallet.getAddress(), new PrivateKey(key).getEncAddress());
        assertTrue(wallet.getAddress().startsWith("Rexx") && wallet.getAddress().length() == 39);
        // Any exception counts as a refusal; returning normally reaches fail.
        try {
            RXAccount.getInstance().exportPrivateKeyByKeyStore("secret2", wallet.getOtherTwo());
            fail("wrong password accepted");
        } catch (Exception expected) {
        }
    }

    @Test
    public void wordsOutOfOrderAreRefused() {
        // A fresh mnemonic is placed in the static Constant.ZJCS before the verify screen is
        // built.
        Constant.ZJCS = RXAccount.getInstance().createMnemonicWord().toArray(new String[0]);
        Activity verify = TestUtil.start(BackupMnemonicInputActivity.class);
        TextView remind = verify.findViewById(R.id.tv_remind5);
        List<String> words = new ArrayList<>(Arrays.asList(Constant.ZJCS));
        // Swapping the first two words keeps the same set but breaks the order; only eleven are
        // tapped at first.
        Collections.swap(words, 0, 1);
        tapWords(verify, words.subList(0, 11));
        verify.findViewById(R.id.tv_next).performClick();
        // After eleven taps, pressing next must show remind4.
        TestUtil.waitFor(() -> remind.length() > 0);
        assertEquals(verify.getString(R.string.remind4), remind.getText().toString());
        tapWords(verify, words.subList(11, 12));
        // Five simulated seconds pass after the twelfth tap, and the remind line must then be
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("", remind.getText().toString());
        verify.findViewById(R.id.tv_next).performClick();
        TestUtil.waitFor(() -> remind.length() > 0);
        // Even with all twelve words tapped, the wrong order must start no next screen.
        assertNull(TestUtil.nextStarted());
    }
}
