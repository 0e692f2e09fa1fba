/*
 * Runs the BTC wallet through the app's screens: create, import, restore at start, balance and
 * fiat value, records, sending, export, delete and password change. Wallets are made by driving
 * the create or import screen, so each test starts from real screen state kept in UserInfoBean,
 * Constant.ZJCS and the HD_WalletFactory singleton. Funds come from the server's HTTP faucet, and
 * server-side balances are read back over HTTP. setUp records the type of every MessageModel
 * posted on RxBus into bus, which tests poll for events such as BTC_DATA. tearDown disposes that
 * subscription and closes the main tabs.
 */
package com.solteza.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samourai.wallet.hd.HD_Wallet;
import com.samourai.wallet.hd.HD_WalletFactory;
import com.samourai.wallet.service.WebSocketService;
import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.MainTabs;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.login.BackupMnemonicActivity;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.hellopay.login.ImportByMomeryFragment;
import com.solteza.hellopay.login.ImportWalletActivity;
import com.solteza.hellopay.property.BtcTrendRecordListActivity;
import com.solteza.hellopay.setting.WalletInfoActivity;
import com.solteza.hellopay.trans.TransActivity;
import com.solteza.http.MessageModel;
import com.solteza.http.RxBus;
import com.valbevan.InputDialog2;

import org.bitcoinj.core.ECKey;
import org.bitcoinj.crypto.MnemonicCode;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.params.TestNet3Params;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BTC wallet through the app's screens, against the stand-in server's BTC ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class BitUtilTest {

    /**
     * Fixed twelve-word mnemonic used by the import tests, so the imported wallet is the same on
     * every run.
     */
    private static final String WORDS = "army van defense carry jealous true garbage claim echo media make crunch";
    /**
     * Password given to every wallet these tests create or import; StringUtils.isTrurBtc is later
     * checked against it.
     */
    private static final String PWD = "secret1";
    private StandInServer server;
    private Application app;
    /**
     * Types of the bus messages seen since setUp, in arrival order; tests clear it when only later
     * messages may count.
     */
    private final List<Integer> bus = new ArrayList<>();
    private Disposable busWatch;

    @Before
    public void setUp() {
        server = TestUtil.server();
        // the loading dialog kept from an earlier test's application
        LoadDialogUtil.pd = null;
        app = RuntimeEnvironment.getApplication();
        busWatch = RxBus.getInstance().subscribe(MessageModel.class, m -> bus.add(m.type));
    }

    @After
    public void tearDown() {
        busWatch.dispose();
        MainTabs.close();
    }

    @Test
    public void createdWalletHandsItsWordsToTheBackupAndIsSaved() throws Exception {
        String address = createBtc("My BTC");

        // Creation leaves the generated words in Constant.ZJCS. There must be twelve, all from the
        // standard word list, and joined with spaces they equal the stored mnemonic.
        assertEquals(12, Constant.ZJCS.length);
        assertTrue(MnemonicCode.INSTANCE.getWordList().containsAll(Arrays.asList(Constant.ZJCS)));
        assertEquals(String.join(" ", Constant.ZJCS), wallet().getMnemonic());
        assertEquals("My BTC", UserInfoBean.getInstance().getBtcName());
        assertTrue(StringUtils.isTrurBtc(PWD));
        assertEquals(address, wallet().getAddress());
        // Main-net pay-to-public-key-hash addresses in Base58 begin with "1".
        assertTrue(address.startsWith("1"));
        // what a new start finds
        HD_WalletFactory.getInstance(app).set(null);
        // Returning true with the same address shows the wallet was written where a restore reads
        // it.
        assertTrue(BitUtil.restoreWalletfromJSON(app));
        assertEquals(address, wallet().getAddress());
    }

    @Test
    public void importKeepsOneWallet() throws Exception {
        String address = importBtc(WORDS);
        // A successful import starts LlkjFragmentActivity next and names the wallet "BTC-Wallet".
        assertEquals(LlkjFragmentActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        assertEquals("BTC-Wallet", UserInfoBean.getInstance().getBtcName());
        assertTrue(StringUtils.isTrurBtc(PWD));
        assertEquals(WORDS, wallet().getMnemonic());

        // With a BTC wallet present, importing the same words again reports update_wallet_pwd.
        // Other words report that the coin exists, and the address stays the first one.
        assertEquals(app.getString(R.string.update_wallet_pwd), importRemind(WORDS));
        assertEquals(app.getString(R.string.error_coin_exist, "BTC"),
                importRemind("legal winner thank year wave sausage worth useful able zoo abstract ability"));
        assertEquals(address, UserInfoBean.getInstance().getBtcAddress());
    }

    @Test
    public void mainRestoresTheWalletAndItsServiceKeepsItInSync() throws Exception {
        String address = createBtc("Mine");
        // Clearing the factory's wallet and funding before opening the main screen means the
        // balance can only appear through the restore.
        HD_WalletFactory.getInstance(app).set(null);
        faucet(address, "0.5");

        main();
        // The main screen starts WebSocketService, and the first BTC_DATA message brings 0.5 BTC,
        // which is 50,000,000 satoshi.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WebSocketService.class.getName(), service.getComponent().getClassName());
        TestUtil.waitFor(() -> bus.contains(MessageModel.BTC_DATA));
        assertEquals(50_000_000L, BitUtil.getBalance(app));

        faucet(address, "0.25");
        bus.clear();
        // The service is built from the intent the main screen started and given a new start
        // command. After the extra 0.25, the balance must reach 75,000,000 satoshi.
        Robolectric.buildService(WebSocketService.class, service).create().startCommand(0, 1);
        TestUtil.waitFor(() -> bus.contains(MessageModel.BTC_DATA) && BitUtil.getBalance(app) == 75_000_000L);

        // the restore's worker thread is handed back, and closing the main screen saves the wallet
        TestUtil.waitFor(() -> ((ThreadPoolExecutor) AppUtil.getExecutorService()).getActiveCount() == 0);
        File payload = new File(app.getFilesDir(), "btc_wallet.payload");
        // The payload file is read before closing so that the comparison shows closing rewrote it.
        byte[] saved = Files.readAllBytes(payload.toPath());
        MainTabs.close();
        assertFalse(Arrays.equals(saved, Files.readAllBytes(payload.toPath())));
    }

    @Test
    public void assetsTabShowsBalanceAndFiatValue() throws Exception {
        faucet(createBtc("Mine"), "0.5");
        MainActivity main = main();
        // The BTC icon is clicked before the balance views are read, so they show the BTC figures;
        // 0.5 × 783076 = 391538.
        main.findViewById(R.id.iv_btc).performClick();
        TextView num = main.findViewById(R.id.tv_balance_num);
        TextView money = main.findViewById(R.id.tv_balance_money);
        // 0.5 BTC at 783076 JPY
        TestUtil.waitFor(() -> num.getText().toString().startsWith("0.5") && money.getText().toString().contains("391,538"));
    }

    @Test
    public void recordsListTheHistoryAndOpenTheExplorer() throws Exception {
        // The faucet returns the funding transaction's hash, which the explorer link must end
        // with.
        String hash = faucet(createBtc("Mine"), "0.5");
        BtcTrendRecordListActivity list = TestUtil.start(BtcTrendRecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_content);
        // Waits for exactly one row whose amount view exists, so the funding is the only record
        // and is already bound.
        TestUtil.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.tv_num) != null);
        assertEquals("+0.5 BTC", text(rows.getChildAt(0), R.id.tv_num));

        rows.getChildAt(0).performClick();
        Intent view = TestUtil.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith(hash));
    }

    @Test
    public void createdFundedWalletSendsAndTheRecordsShowIt() throws Exception {
        String address = createBtc("Sender");
        faucet(address, "0.5");
        TransActivity trans = openSend();
        assertEquals("0.5", text(trans.getWindow().getDecorView(), R.id.tv_balance_num).replaceAll("[^0-9.]", ""));
        // A fresh random main-net key gives a receiver with no history, so its server balance is
        // exactly what was sent.
        String to = new ECKey().toAddress(MainNetParams.get()).toBase58();

        send(trans, to, "0.1");
        inputDialog(PWD);
        TestUtil.waitFor(trans::isFinishing);
        // 0.1 BTC is 10,000,000 satoshi; the sender loses that plus BitUtil.FEE.
        assertEquals(10_000_000L, serverBalance(to));
        assertEquals(50_000_000L - 10_000_000L - BitUtil.FEE, serverBalance(address));

        BtcTrendRecordListActivity list = TestUtil.start(BtcTrendRecordListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_content);
        TestUtil.waitFor(() -> rows.getChildCount() == 2);
        // Two rows after the send, with row 0 being the send itself.
        assertEquals("-0.10005 BTC", text(rows.getChildAt(0), R.id.tv_num));
        assertEquals("To:" + DataUtil.getAddress(to, 5), text(rows.getChildAt(0), R.id.tv_address));
    }

    @Test
    public void sendChecksAddressAmountBalanceAndPassword() throws Exception {
        String address = createBtc("Mine");
        // Funds 0.001 BTC, which is 100,000 satoshi, little enough that the fee matters for the
        // 0.00099 case below.
        faucet(address, "0.001");
        TransActivity trans = openSend();
        TextView err = trans.findViewById(R.id.tv_err_remind);

        // Each call sets the fields, clicks send and reads the remind text. This Base58 string is
        // too short, so the length error shows.
        send(trans, "1BoatSLRHtKNngkdXEeobR", "0.0005");
        assertEquals(trans.getString(R.string.error_address_length), err.getText().toString());
        // A test-net address has the right length but the wrong network, so it gives the format
        // error.
        send(trans, new ECKey().toAddress(TestNet3Params.get()).toBase58(), "0.0005");
        assertEquals(trans.getString(R.string.error_address_format), err.getText().toString());
        send(trans, address, "0.0005");
        assertEquals(trans.getString(R.string.not_trans_myself), err.getText().toString());
        String to = new ECKey().toAddress(MainNetParams.get()).toBase58();
        // 0.00001 BTC is refused with error_balance_five.
        send(trans, to, "0.00001");
        assertEquals(trans.getString(R.string.error_balance_five), err.getText().toString());
        // within the balance, but not with the fee
        send(trans, to, "0.00099");
        // The fee case opens no password dialog and shows balanc_no as a toast instead of the
        // remind text.
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputDialog2);
        assertEquals(trans.getString(R.string.balanc_no), ShadowToast.getTextOfLatestToast());

        send(trans, to, "0.0005");
        // A wrong password gives pwd_is_err2, nothing reaches the receiver, and the screen stays
        // open.
        assertEquals(trans.getString(R.string.pwd_is_err2), inputDialog("wrong1"));
        assertEquals(0, serverBalance(to));
        assertFalse(trans.isFinishing());
    }

    @Test
    public void exportDeleteAndImportAgainGiveTheSameAddress() throws Exception {
        String address;
        // Each pass creates another wallet. The loop stops at the first whose twelve words are all
        // different, and address holds that last wallet.
        do {
            address = createBtc("Mine");
        } while (new HashSet<>(Arrays.asList(Constant.ZJCS)).size() < 12);
        main();
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "0", address);

        // The export needs the password: a wrong one shows pwd_err. ZJCS is then emptied, so the
        // words read after the right password must come from the export, not from creation.
        info.findViewById(R.id.tv_wallet_memo_key_2).performClick();
        assertEquals(app.getString(R.string.pwd_err), inputDialog("wrong1"));
        Constant.ZJCS = new String[0];
        inputDialog(PWD);
        assertEquals(BackupMnemonicActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        String words = String.join(" ", Constant.ZJCS);
        assertEquals(wallet().getMnemonic(), words);

        // Delete asks for confirmation (btn_left), then the password. After the right one,
        // DELETE_BTC_ADDRESS is posted and every trace is gone: no BTC flag, an empty address, no
        // wallet in the factory and nothing to restore.
        info.findViewById(R.id.tv_wallet_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertEquals(app.getString(R.string.pwd_err), inputDialog("wrong1"));
        inputDialog(PWD);
        TestUtil.waitFor(() -> bus.contains(MessageModel.DELETE_BTC_ADDRESS));
        assertFalse(StringUtils.isHasBtc());
        assertEquals("", BitUtil.getAddress(app));
        assertNull(wallet());
        assertFalse(BitUtil.restoreWalletfromJSON(app));

        // Importing the exported words gives back the same address, because the address comes from
        // the words alone.
        assertEquals(address, importBtc(words));
    }

    @Test
    public void changedPasswordOpensTheWalletAtTheNextStart() throws Exception {
        String address = importBtc(WORDS);
        WalletInfoActivity info = TestUtil.start(WalletInfoActivity.class, "0", address);
        info.findViewById(R.id.tv_wallet_pwd_2).performClick();
        // The old password is checked before the new pair, so a wrong old one with matching new
        // ones still gives pwd_not_same3.
        assertEquals(app.getString(R.string.pwd_not_same3), inputDialog("wrong1", "newpwd1", "newpwd1"));
        inputDialog(PWD, "newpwd1", "newpwd1");
        assertTrue(StringUtils.isTrurBtc("newpwd1"));
        assertFalse(StringUtils.isTrurBtc(PWD));

        // After the change, clearing the factory and opening the main screen shows the wallet can
        // still be restored.
        HD_WalletFactory.getInstance(app).set(null);
        main();
        assertEquals(address, wallet().getAddress());
    }

    // --- helpers ---

    private HD_Wallet wallet() throws Exception {
        // Null when no wallet is loaded, as after a delete.
        return HD_WalletFactory.getInstance(app).get();
    }

    /**
     * Creates a BTC wallet through the create screen and returns its address as saved in
     * UserInfoBean. The started intent is caught in a one-element array because the lambda cannot
     * assign a local.
     */
    private String createBtc(String name) {
        CreateCBHWalletActivity activity = TestUtil.start(CreateCBHWalletActivity.class, "0");
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(PWD);
        ((EditText) activity.findViewById(R.id.et_sure_password)).setText(PWD);
        ((CheckBox) activity.findViewById(R.id.tv_privacy_policy)).setChecked(true);
        activity.findViewById(R.id.tv_create_wallet).performClick();
        Intent[] next = new Intent[1];
        TestUtil.waitFor(() -> (next[0] = TestUtil.nextStarted()) != null);
        assertEquals(BackupMnemonicActivity.class.getName(), next[0].getComponent().getClassName());
        return UserInfoBean.getInstance().getBtcAddress();
    }

    /**
     * The import screen with BTC chosen and the words and password typed; the fragment's view.
     */
    private View importScreen(String words) {
        ImportWalletActivity activity = TestUtil.start(ImportWalletActivity.class, "1");
        View view = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImportByMomeryFragment).findFirst().get().getView();
        RecyclerView coins = view.findViewById(R.id.rv_content);
        // The main looper is idled so the coin list has laid out its rows before row 1 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        coins.getChildAt(1).performClick();
        ((EditText) view.findViewById(R.id.et_memory)).setText(words);
        ((EditText) view.findViewById(R.id.et_password)).setText(PWD);
        ((EditText) view.findViewById(R.id.et_sure_password)).setText(PWD);
        ((CheckBox) view.findViewById(R.id.tv_privacy_policy)).setChecked(true);
        view.findViewById(R.id.tv_create_wallet).performClick();
        return view;
    }

    private String importBtc(String words) {
        importScreen(words);
        // The name is set only when an import succeeds, so this wait fails on a refused import.
        TestUtil.waitFor(() -> "BTC-Wallet".equals(UserInfoBean.getInstance().getBtcName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return UserInfoBean.getInstance().getBtcAddress();
    }

    private String importRemind(String words) {
        // No wait on the wallet name here, because a refused import leaves the earlier name
        // unchanged; the remind text is read after 100 ms.
        View view = importScreen(words);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return text(view, R.id.tv_remind5);
    }

    private MainActivity main() {
        MainActivity main = MainTabs.main();
        // Waits until the factory holds a wallet and the BTC icon exists. wallet() throws a
        // checked exception, which the lambda cannot pass on, so it is rethrown unchecked.
        TestUtil.waitFor(() -> {
            try {
                return wallet() != null && main.findViewById(R.id.iv_btc) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return main;
    }

    /**
     * The send screen as the assets tab opens it for BTC, once the balance shows.
     */
    private TransActivity openSend() {
        MainActivity main = main();
        main.findViewById(R.id.iv_btc).performClick();
        TextView num = main.findViewById(R.id.tv_balance_num);
        // The send button is clicked only after the shown balance no longer starts with "0BTC" and
        // BitUtil reports a positive balance.
        TestUtil.waitFor(() -> !num.getText().toString().startsWith("0BTC") && BitUtil.getBalance(app) > 0);
        main.findViewById(R.id.btn_send).performClick();
        Intent intent = TestUtil.nextStarted();
        // The BTC send intent carries "0" under "dat0", where the REX tests pass "1".
        assertEquals("0", intent.getStringExtra("dat0"));
        return Robolectric.buildActivity(TransActivity.class, intent).setup().get();
    }

    /**
     * Types the address and amount, idles six seconds of main-looper time, clicks send, then idles
     * 100 ms so the remind text or dialog is in place on return.
     */
    private void send(TransActivity trans, String to, String amount) {
        ((EditText) trans.findViewById(R.id.tv_accept_address)).setText(to);
        ((EditText) trans.findViewById(R.id.tv_send_num)).setText(amount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        trans.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Types into the latest input dialog, presses its button, and returns its remind text after
     * the work is done (600 ms).
     */
    private String inputDialog(String... texts) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Of every dialog shown so far, takes the last InputDialog2 still showing; reduce keeps
        // the later element each time.
        Dialog dialog = shown.stream().filter(d -> d instanceof InputDialog2 && d.isShowing()).reduce((a, b) -> b).get();
        int[] ids = {R.id.et_dialog_content, R.id.et_dialog_content2, R.id.et_dialog_content3};
        // Texts fill the content fields in order, so at most three can be given; a fourth would
        // run past ids.
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(ids[i])).setText(texts[i]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        dialog.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return text(dialog.getWindow().getDecorView(), R.id.tv_remind);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String faucet(String address, String btc) throws Exception {
        // Amounts go to the faucet as BTC strings in a POST with an empty body; the reply's
        // data.hash is the funding transaction.
        return call(new Request.Builder().url(server.getUrl() + "/faucet/btc?address=" + address + "&amount=" + btc)
                .post(RequestBody.create(null, new byte[0]))).getAsJsonObject("data").get("hash").getAsString();
    }

    private long serverBalance(String address) throws Exception {
        // The server reports balances as whole satoshi, so 0.1 BTC reads as 10,000,000.
        return call(new Request.Builder().url(server.getUrl() + "/btc/address?address=" + address)).get("balance").getAsLong();
    }

    private static JsonObject call(Request.Builder request) throws Exception {
        // The try block closes the response, and its body is parsed as one JSON object.
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
