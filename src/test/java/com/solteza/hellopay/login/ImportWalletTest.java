/*
 * Tests importing a wallet by mnemonic (tab 0) or by private key (tab 1) on the import screen.
 * importBy starts a fresh screen each time, keeps it in the activity field, fills the chosen tab's
 * form and taps import. remindAfter polls for the tab's error text. importedRow polls for the next
 * screen and checks that exactly one wallet row exists and is the current address. The tests
 * restore a deleted wallet both ways, refuse a key whose wallet is still stored, and reject
 * malformed mnemonics without saving anything.
 */
package com.solteza.hellopay.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.wallet.RXAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImportWalletTest {

    /**
     * Application context, used for string resources and the wallet database.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by every importBy call, so assertions read the latest screen.
     */
    private ImportWalletActivity activity;

    @Before
    public void setUp() {
        TestUtil.server();
    }

    /**
     * Opens the import screen as the wallet choice does, fills the tab's form and taps import.
     */
    private View importBy(int tab, String text, String pwd) {
        // The extras "1" and "" are those the wallet-choice screen passes.
        activity = TestUtil.start(ImportWalletActivity.class, "1", "");
        ((ViewGroup) activity.findViewById(R.id.segment_tab)).getChildAt(tab).performClick();
        // The fragments are listed in tab order, so the tab index picks that tab's form.
        View root = activity.getSupportFragmentManager().getFragments().get(tab).getView();
        ((EditText) root.findViewById(tab == 0 ? R.id.et_memory : R.id.et_private_key)).setText(text);
        ((EditText) root.findViewById(R.id.et_password)).setText(pwd);
        ((EditText) root.findViewById(R.id.et_sure_password)).setText(pwd);
        ((CheckBox) root.findViewById(R.id.tv_privacy_policy)).setChecked(true);
        root.findViewById(R.id.tv_create_wallet).performClick();
        return root;
    }

    private String remindAfter(View root) {
        TextView remind = root.findViewById(R.id.tv_remind5);
        // The message is set after the import attempt finishes, so the test polls until it is
        // non-empty.
        TestUtil.waitFor(() -> remind.length() > 0);
        return remind.getText().toString();
    }

    private WalletModel importedRow() {
        Intent[] next = new Intent[1];
        TestUtil.waitFor(() -> (next[0] = TestUtil.nextStarted()) != null);
        assertEquals(LlkjFragmentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("0", next[0].getStringExtra("dat0"));
        List<WalletModel> rows = WalletUtil.queryList(app);
        // Exactly one stored row, and it is the imported wallet.
        assertEquals(1, rows.size());
        // The stored name comes from the import, not from the original wallet's "Mine".
        assertEquals("REX-Wallet-1", rows.get(0).getWalletname());
        assertEquals(rows.get(0).getAddress(), UserInfoBean.getInstance().getCbhAddress());
        return rows.get(0);
    }

    @Test
    public void removedWalletComesBackByMnemonic() {
        WalletModel created = TestUtil.createWallet("1", "Mine", "secret1");
        // Deleting the wallet leaves no row, so the import restores it rather than meeting an
        // existing one.
        WalletUtil.delete(app, created);
        // Consumes the intent that wallet creation started.
        TestUtil.nextStarted();

        // A different password is used, yet the address and the mnemonic in getOtherOne must come
        // back the same.
        importBy(0, created.getOtherOne(), "other22");
        WalletModel row = importedRow();
        assertEquals(created.getAddress(), row.getAddress());
        assertEquals(created.getOtherOne(), row.getOtherOne());
    }

    @Test
    public void removedWalletComesBackByPrivateKey() throws Exception {
        WalletModel created = TestUtil.createWallet("1", "Mine", "secret1");
        TestUtil.nextStarted();
        // The key is exported from the keystore in getOtherTwo, opened with the wallet's password.
        String key = RXAccount.getInstance().exportPrivateKeyByKeyStore("secret1", created.getOtherTwo());
        View root = importBy(1, key, "other22");
        // While the wallet is still stored, importing its key shows the update-password message
        // and saves no second row.
        assertEquals(activity.getString(R.string.update_wallet_pwd_key), remindAfter(root));
        assertEquals(activity.getString(R.string.remind6), activity.tvRemind5.getText().toString());
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // The private-key tab stays shown after the refusal.
        assertTrue(tabs.get(1).isVisible() && tabs.get(0).isHidden());
        WalletUtil.delete(app, created);

        importBy(1, key, "other22");
        WalletModel row = importedRow();
        assertEquals(created.getAddress(), row.getAddress());
        // The new keystore opens with the new password and yields the same key.
        assertEquals(key, RXAccount.getInstance().exportPrivateKeyByKeyStore("other22", row.getOtherTwo()));
    }

    @Test
    public void rejectedMnemonics() {
        // A list of twelve words. The bad variants below are too few words, an unknown word, a
        // repeated list word, and a doubled space.
        String twelve = "abandon ability able about above absent absorb abstract absurd abuse access accident";
        assertEquals(activity(R.string.err_input_memo), remindAfter(importBy(0, "", "other22")));
        String[] bad = {"abandon ability able", twelve.replace("access", "wallet1"),
                twelve.replace("access", "abandon"), twelve.replace(" accident", "  accident")};
        for (String mnemonic : bad) {
            // The mnemonic is the assertion message, so a failure names the rejected case.
            assertEquals(mnemonic, activity(R.string.input_memo_ok), remindAfter(importBy(0, mnemonic, "other22")));
        }
        assertEquals(0, WalletUtil.queryList(app).size());
        // Besides no stored row, no current address may have been set.
        assertFalse(UserInfoBean.getInstance().getCbhAddress() != null && !UserInfoBean.getInstance().getCbhAddress().isEmpty());
    }

    private String activity(int res) {
        return app.getString(res);
    }
}
