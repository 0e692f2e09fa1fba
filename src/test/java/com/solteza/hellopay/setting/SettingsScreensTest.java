/*
 * Robolectric tests drive the settings screens through their views and check what each choice
 * leaves behind: the value stored in UserInfoBean, the message type posted on RxBus, which rows
 * carry the check mark, and which activity starts next. setUp subscribes to RxBus and records each
 * MessageModel type in sent, and the tests poll that list with waitFor. tearDown disposes the
 * subscription and closes MainTabs. The node test also reads nodeHosts, which a server handler
 * fills with the host each account call was addressed to. Rows come from WalletSettingsTest.row,
 * which waits until a list has laid them out.
 */
package com.solteza.hellopay.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.hellopay.login.SplashActivity;
import com.solteza.hellopay.login.WalletBeforeActivity;
import com.solteza.hellopay.trans.TransActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.solteza.util.AppUtil;
import com.solteza.util.DataUtil;
import com.valbevan.LlkjToolBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import standin.server.StandInServer;

import static com.solteza.hellopay.TestUtil.waitFor;
import static com.solteza.hellopay.setting.WalletSettingsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so activities, resources, toasts and dialogs work on the JVM without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /** Hosts the REXX node calls were meant for, as the SDK reports them. */
    private static final List<String> nodeHosts = new CopyOnWriteArrayList<>();
    /**
     * Types of the MessageModels posted on RxBus during this test, in arrival order. It is a
     * copy-on-write list so that waitFor can read it while the bus callback appends to it.
     */
    private final List<Integer> sent = new CopyOnWriteArrayList<>();
    /**
     * Opened in setUp and disposed in tearDown, so messages from later tests stop landing in this
     * instance's list.
     */
    private Disposable bus;

    @Before
    public void setUp() {
        StandInServer server = TestUtil.server();
        // nodeHosts is static, so the handler is registered only while the list is still empty.
        // The empty-string entry added next makes the list non-empty, and later setUp calls skip a
        // second registration.
        if (nodeHosts.isEmpty()) {
            nodeHosts.add("");
            server.register("/rexx/account/", request -> {
                // Records the host the request was addressed to. The node test looks for the
                // chosen node's host in this list.
                nodeHosts.add(request.originalHostName());
                return null;
            });
        }
        bus = RxBus.getInstance().subscribe(MessageModel.class, m -> sent.add(m.type));
    }

    @After
    public void tearDown() {
        bus.dispose();
        MainTabs.close();
    }

    /**
     * Reads the current text of a TextView on the given screen as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenNodeIsStoredAndTakesTheNextCalls() {
        // Creates a wallet and opens the main screen first, so that a screen exists to refetch the
        // balance after the node switch.
        TestUtil.createWallet("1", "one", "abc123");
        MainTabs.main();
        NodeManagerActivity nodes = TestUtil.start(NodeManagerActivity.class);
        RecyclerView list = nodes.findViewById(R.id.recycle_content);
        // Before any choice is made, row 0 carries the check mark.
        assertTrue(row(list, 0).findViewById(R.id.iv_check).isSelected());

        row(list, 3).performClick();
        // The choice is stored during the click itself, as the row index in string form: row 3
        // gives "3".
        assertEquals("3", UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_jiedian"));
        // The check mark and the bus message of type 20008 arrive asynchronously, so the test
        // polls for both instead of asserting right after the click.
        waitFor(() -> sent.contains(20008) && row(list, 3).findViewById(R.id.iv_check).isSelected());
        // Only one row keeps the mark: the old row loses it once the new row has it.
        assertFalse(row(list, 0).findViewById(R.id.iv_check).isSelected());

        // the main screen fetches the balance again, from the chosen node
        waitFor(() -> nodeHosts.contains("node005.wallet-node.example"));
    }

    @Test
    public void languageAndCurrencyAreStoredAndAnnounced() {
        // Starts from "JP" so that row 0 is checked and picking row 3 is a real change.
        UserInfoBean.getInstance().setKV("com.solteza.hellopay6hb_danwei", "JP");
        LanguageMoneyActivity screen = TestUtil.start(LanguageMoneyActivity.class);
        RecyclerView currencies = screen.findViewById(R.id.rv_content2);
        assertTrue(row(currencies, 0).findViewById(R.id.iv_check).isSelected());

        row(currencies, 3).performClick();
        // Row 3 stores "US", and DataUtil.getFH then returns the dollar sign followed by one
        // space.
        assertEquals("US", UserInfoBean.getInstance().getValue("com.solteza.hellopay6hb_danwei"));
        assertEquals("$ ", DataUtil.getFH());
        waitFor(() -> sent.contains(20002) && row(currencies, 3).findViewById(R.id.iv_check).isSelected());
        assertFalse(row(currencies, 0).findViewById(R.id.iv_check).isSelected());

        RecyclerView languages = screen.findViewById(R.id.rv_content);
        row(languages, 1).performClick();
        // Row 1 of the language list stores "CN". The confirmation toast shows DataUtil's display
        // name for that code.
        assertEquals("CN", UserInfoBean.getInstance().getValue("com.solteza.hellopay6LANGUAGE_RUN"));
        waitFor(() -> sent.contains(20003) && row(languages, 1).findViewById(R.id.iv_check).isSelected());
        assertEquals(DataUtil.getShowLanuage("CN"), ShadowToast.getTextOfLatestToast());
    }

    /** the string as the app's resources hold it in that language */
    private static String in(Locale locale, int id) {
        // Copies the app configuration instead of changing it, so reading a string in another
        // locale leaves the app's own locale untouched.
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.setLocale(locale);
        return RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(id);
    }

    private static String title(Activity screen) {
        // The screen title is read from the custom toolbar's title view, not from the activity
        // title.
        return ((LlkjToolBar) screen.findViewById(R.id.layout_toolbar)).getLLkjTitle().getText().toString();
    }

    @Test
    public void aPickedLanguageHoldsOnTheNextScreensAndAfterARestart() {
        LanguageMoneyActivity screen = TestUtil.start(LanguageMoneyActivity.class);
        RecyclerView languages = screen.findViewById(R.id.rv_content);
        // rows: Japanese, Chinese, Korean, English
        int[] rows = {0, 3, 2};
        // Pairs rows 0, 3 and 2 with these locales. Korean is picked last, so it is the stored
        // language when the app restarts below.
        Locale[] locales = {Locale.JAPAN, Locale.US, Locale.KOREA};
        for (int i = 0; i < rows.length; i++) {
            row(languages, rows[i]).performClick();
            // Each newly started screen must already show its title in the picked language, so the
            // choice holds beyond the settings screen.
            assertEquals(in(locales[i], R.string.management_purse), title(TestUtil.start(WalletManagerActivity.class)));
            assertEquals(in(locales[i], R.string.start_seven), title(TestUtil.start(AboutUsActivity.class)));
        }
        // Guards the restart checks: if the English and Korean strings were equal, the Korean
        // assertions below would pass even in English.
        assertFalse(in(Locale.US, R.string.start_seven).equals(in(Locale.KOREA, R.string.start_seven)));

        // a new process starts in the device's language; Splash opens the next screen in the stored one
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(Locale.US);
        // Puts the app resources back into English, as a fresh process on an English device would
        // start. After this, only the stored Korean choice can bring Korean back.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Marks the app as not being opened for the first time, so Splash goes on to the
        // wallet-start screen checked below.
        UserInfoBean.getInstance().setFirstOpen(false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash starts its next screen after setup returns, so the test waits until an intent is
        // queued.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = TestUtil.nextStarted();
        assertEquals(WalletBeforeActivity.class.getName(), next.getComponent().getClassName());
        // Builds the started screen from Splash's own intent, so it receives the extras the app
        // passes.
        Activity before = Robolectric.buildActivity(WalletBeforeActivity.class, next).setup().get();
        assertEquals(in(Locale.KOREA, R.string.wallet_create2), text(before, R.id.btn_create));
        // The application context itself is back in Korean, not only the screen that Splash
        // opened.
        assertEquals(in(Locale.KOREA, R.string.start_seven), RuntimeEnvironment.getApplication().getString(R.string.start_seven));
    }

    /**
     * Fills the contact form and taps add. With a non-null error it waits until that message shows
     * in tv_remind; with null it returns at once and the caller checks the list.
     */
    private static void add(Activity screen, String name, String address, String error) {
        ((EditText) screen.findViewById(R.id.et_contact_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_contact_address)).setText(address);
        TestUtil.click(screen.findViewById(R.id.tv_add));
        if (error != null) {
            waitFor(() -> error.equals(text(screen, R.id.tv_remind)));
        }
    }

    @Test
    public void contactsAreCheckedSavedPerCoinAndPicked() {
        // An address in two parts. The cases below shorten it or swap its prefix to trigger each
        // address check.
        String rexx = "Rexx" + "A1b2C3d4E5f6G7h8J9k1M2n3P4q5R6s7T8u";
        ContactListActivity drawer = TestUtil.start(ContactListActivity.class);
        // Opened directly, the screen shows the coin-type list. Opened for a result from the send
        // screen, that list is hidden, as checked further down.
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.rv_type).getVisibility());
        // A single-space name is refused with the name error. The next cases give a short address,
        // then an address of the right length with the wrong prefix.
        add(drawer, " ", rexx, drawer.getString(R.string.error_contact_name));
        add(drawer, "Bob", "Rexx123", drawer.getString(R.string.error_address_length));
        // Replacing the first four characters keeps the length, so only the format check can fail.
        add(drawer, "Bob", "Abcd" + rexx.substring(4), drawer.getString(R.string.error_address_format));
        add(drawer, "Bob", rexx, null);
        RecyclerView list = drawer.findViewById(R.id.rv_content);
        assertEquals("Bob", ((TextView) row(list, 0).findViewById(R.id.tv_item_start)).getText().toString());

        // Switches to the coin type at row 2, which holds no contacts yet, so the saved contact
        // must leave the list.
        row(drawer.findViewById(R.id.rv_type), 2).performClick();
        waitFor(() -> list.getChildCount() == 0);
        add(drawer, "Eve", "0x12345", drawer.getString(R.string.error_address_length));
        // Replaces the first two hex digits with ZZ. This keeps the 42-character length of the
        // valid address below but adds non-hex characters.
        add(drawer, "Eve", "0xZZ" + "52908400098527886e0f7030069857d2e4169ee7".substring(2), drawer.getString(R.string.error_address_format));
        add(drawer, "Eve", "0x52908400098527886e0f7030069857d2e4169ee7", null);
        row(list, 0).performClick();
        // On the directly opened screen, a tap on a contact does not close it.
        assertFalse(drawer.isFinishing());

        // Opens the send screen for coin type "1". Its contact icon starts the contact list for a
        // result.
        TransActivity send = TestUtil.start(TransActivity.class, "1");
        TestUtil.click(send.findViewById(R.id.iv_contact));
        Intent open = shadowOf(send).getNextStartedActivityForResult().intent;
        ContactListActivity pick = Robolectric.buildActivity(ContactListActivity.class, open).setup().get();
        assertEquals(View.GONE, pick.findViewById(R.id.rv_type).getVisibility());
        RecyclerView picks = pick.findViewById(R.id.rv_content);
        // Only Bob appears here, because Eve was saved under the other coin type; contacts are
        // kept per coin.
        waitFor(() -> picks.getAdapter().getItemCount() == 1);
        row(picks, 0).performClick();
        assertTrue(pick.isFinishing());
        // Robolectric does not route results between activities built separately, so the pick
        // screen's result code and intent are handed to the send screen by hand.
        shadowOf(send).receiveResult(open, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(rexx, text(send, R.id.tv_accept_address));
    }

    @Test
    public void aboutListsItsRowsAndTheTermsRowOpensTheTerms() {
        AboutUsActivity about = TestUtil.start(AboutUsActivity.class);
        assertEquals("HelloPay", text(about, R.id.tv_app_name));
        RecyclerView rows = about.findViewById(R.id.recycle_content);
        // The rows are laid out asynchronously, so the test waits for all four before indexing
        // them.
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(about.getString(R.string.app_version), MainTabs.text(rows, 2, R.id.tv_item_start));
        assertEquals("V1.0.0", MainTabs.text(rows, 2, R.id.tv_item_end));
        assertEquals(about.getString(R.string.app_url), MainTabs.text(rows, 3, R.id.tv_item_start));

        // Row 0 is the terms row, and tapping it shows a dialog instead of starting a screen.
        TestUtil.click(row(rows, 0));
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertTrue(((TextView) terms.findViewById(R.id.tv_xieyi)).getText().toString().startsWith(about.getString(R.string.agreement_of_usage)));
    }

    /**
     * Returns whether row i of the screen's recycle_content list shows its check mark.
     */
    private static boolean shown(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycle_content);
        return row(list, i).findViewById(R.id.iv_check).isSelected();
    }

    @Test
    public void tokenToggleIsKeptByTheServer() {
        MainTabs.device("tokens-settings");
        TokenSettingActivity tokens = TestUtil.start(TokenSettingActivity.class);
        // The starting state is read rather than assumed, because the test checks only that one
        // tap flips it.
        boolean before = shown(tokens, 0);
        RecyclerView list = tokens.findViewById(R.id.recycle_content);
        row(list, 0).findViewById(R.id.iv_check).performClick();
        waitFor(() -> sent.contains(20011) && shown(tokens, 0) != before);

        // A new instance of the screen reloads the list and must show the flipped state.
        assertEquals(!before, shown(TestUtil.start(TokenSettingActivity.class), 0));

        // a token that the server sends with no flag can be tapped too
        sent.clear();
        row(list, 2).findViewById(R.id.iv_check).performClick();
        waitFor(() -> sent.contains(20011));
    }

    @Test
    public void walletTypeAndNoticeScreensWorkWhenStarted() {
        SelectWalletTypeActivity create = TestUtil.start(SelectWalletTypeActivity.class, "0");
        row(create.findViewById(R.id.recycle_content), 2).performClick();
        Intent next = TestUtil.nextStarted();
        assertEquals(CreateCBHWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("dat0"));

        SelectWalletTypeActivity restore = TestUtil.start(SelectWalletTypeActivity.class, "1");
        row(restore.findViewById(R.id.recycle_content), 1).performClick();
        next = TestUtil.nextStarted();
        assertEquals(ImportWalletActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("dat0"));

        NoticeSettingActivity notices = TestUtil.start(NoticeSettingActivity.class);
        View notice = row(notices.findViewById(R.id.recycle_content), 0);
        assertEquals(AppUtil.isNotificationEnable(notices), ((CheckBox) notice.findViewById(R.id.iv_check)).isChecked());
        notice.performClick();
        next = TestUtil.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:com.solteza.hellopay", next.getDataString());
    }
}
