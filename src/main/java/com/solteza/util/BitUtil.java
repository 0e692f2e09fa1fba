package com.solteza.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samourai.wallet.api.Tx;
import com.samourai.wallet.hd.HD_Wallet;
import com.samourai.wallet.hd.HD_WalletFactory;
import com.samourai.wallet.payload.PayloadUtil;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.AppContext;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.http.MessageModel;
import com.solteza.http.OkHttpUtil;
import com.solteza.http.RxBus;

import org.bitcoinj.core.Address;
import org.bitcoinj.core.Coin;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.core.Sha256Hash;
import org.bitcoinj.core.Transaction;
import org.bitcoinj.core.Utils;
import org.bitcoinj.crypto.TransactionSignature;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.script.Script;
import org.bitcoinj.script.ScriptBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's BTC wallet: one HD wallet (samourai HD_WalletFactory), its payload saved with the
 * stored password check, and its balance and history as last read from the BTC API.
 */
public class BitUtil {

    public interface BBDoWhat {
        void doWhat();
    }

    private static final String API = "https://btc.wallet.example/btc/";
    private static final String EXPLORER = "https://www.blockchain.com/btc/tx/";
    public static final String ACTION_DISPLAY = "com.samourai.wallet.BalanceFragment.DISPLAY";
    /**
     * Network fee of every send, in satoshi.
     */
    public static final long FEE = 5000;
    private static final NetworkParameters PARAMS = MainNetParams.get();

    /**
     * The last answer of the API, for syncedAddress.
     */
    private static String syncedAddress;
    private static long balance;
    private static List<Tx> txs = new ArrayList<>();

    public static String getAddress(Context context) {
        String address = UserInfoBean.getInstance().getBtcAddress();
        return address == null ? "" : address;
    }

    /**
     * Restores the saved wallet as the wallet in use; false when there is none or it does not open.
     */
    public static boolean restoreWalletfromJSON(Context context) {
        try {
            return PayloadUtil.getInstance(context).restoreWalletfromJSON(getCharSequenceX(context)) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads balance and history off the main thread, then broadcasts DISPLAY.
     */
    public static void refreshTx(Context context, boolean notifTx, boolean dragged, boolean launch) {
        Context app = context.getApplicationContext();
        AppUtil.getExecutorService().execute(() -> {
            try {
                sync(app);
                LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_DISPLAY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The key of the saved payload: the password check that StringUtils.saveBtcPwd keeps.
     */
    public static CharSequence getCharSequenceX(Context context) {
        return UserInfoBean.getInstance().getValue(Constant.PWD_PIN);
    }

    /**
     * Saves the wallet in use under the present password check.
     */
    public static void saveWallet(Context context) {
        try {
            PayloadUtil.getInstance(context).saveWalletToJSON(getCharSequenceX(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BroadcastReceiver getReceiverDisplay(Context context, Runnable display) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                display.run();
            }
        };
    }

    public static BroadcastReceiver getReceiver(Context context) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                refreshTx(c, false, false, false);
            }
        };
    }

    /**
     * The app has no Tor; its status changes nothing.
     */
    public static BroadcastReceiver getTorStatusReceiver(Context context) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
            }
        };
    }

    /**
     * {amount, units}
     */
    public static String[] displayBalance(Context context, boolean display) {
        return new String[]{getBTCDisplayAmount(getBalance(context)), getBTCDisplayUnits()};
    }

    /**
     * Satoshi, as last read; 0 before the first read.
     */
    public static synchronized long getBalance(Context context) {
        return getAddress(context).equals(syncedAddress) ? balance : 0;
    }

    /**
     * BTC of the satoshi amount, e.g. 150000 gives "0.0015".
     */
    public static String getBTCDisplayAmount(long value) {
        return Coin.valueOf(value).toPlainString();
    }

    public static String getBTCDisplayUnits() {
        return "BTC";
    }

    /**
     * Reads the history (blocking, off the main thread), newest first; the last one read when the
     * API does not answer.
     */
    public static List<Tx> getTxs(Context context) {
        try {
            sync(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (BitUtil.class) {
            return getAddress(context).equals(syncedAddress) ? new ArrayList<>(txs) : new ArrayList<>();
        }
    }

    public static void doExplorerView(Context context, String hash) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(EXPLORER + hash));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Off the main thread: a new wallet (create, its words put in Constant.ZJCS) or the wallet of
     * the mnemonic becomes the wallet in use; the password check, the address and the payload are
     * saved, then doWhat runs on the main thread.
     */
    public static void createWallet(Context context, boolean create, String pwd, String passphrase, String mnemonic, BBDoWhat doWhat) {
        Context app = context.getApplicationContext();
        AppUtil.getExecutorService().execute(() -> {
            try {
                HD_WalletFactory factory = HD_WalletFactory.getInstance(app);
                HD_Wallet wallet = create ? factory.newWallet(passphrase) : factory.restoreWallet(mnemonic, passphrase);
                StringUtils.saveBtcPwd(pwd);
                UserInfoBean.getInstance().setBtcAddress(wallet.getAddress());
                PayloadUtil.getInstance(app).saveWalletToJSON(getCharSequenceX(app));
                if (create) {
                    Constant.ZJCS = wallet.getMnemonic().split(" ");
                }
                AppContext.mHandler.post(doWhat::doWhat);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * A main-net address, and amount plus fee within the balance; otherwise a toast and false.
     */
    public static boolean validateSpend(Context context, String address, String amount) {
        try {
            Address.fromBase58(PARAMS, address);
        } catch (RuntimeException e) {
            ToastUtils.showShort(R.string.error_address_format);
            return false;
        }
        long value;
        try {
            value = satoshi(amount);
        } catch (RuntimeException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.showShort(R.string.send_num_err);
            return false;
        }
        if (value + FEE > getBalance(context)) {
            ToastUtils.showShort(R.string.balanc_no);
            return false;
        }
        return true;
    }

    /**
     * Off the main thread: pays amount (BTC) to address from the wallet's unspent outputs, the
     * change back to the wallet, and pushes it; on success posts RxBus 20001 and refreshes, else a
     * toast. A BTC transaction here carries no memo.
     */
    public static void transfer(Context context, String address, String amount, String memo) {
        Context app = context.getApplicationContext();
        AppUtil.getExecutorService().execute(() -> {
            try {
                send(app, address, satoshi(amount));
                RxBus.getInstance().send(new MessageModel(MessageModel.BTC_TRANS_OK));
                sync(app);
                LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_DISPLAY));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    private static long satoshi(String btc) {
        return new BigDecimal(btc.trim()).movePointRight(8).longValueExact();
    }

    private static String send(Context context, String to, long value) throws Exception {
        HD_Wallet wallet = HD_WalletFactory.getInstance(context).get();
        if (wallet == null) {
            throw new IllegalStateException("no BTC wallet");
        }
        Address own = Address.fromBase58(PARAMS, wallet.getAddress());
        Transaction tx = new Transaction(PARAMS);
        tx.addOutput(Coin.valueOf(value), Address.fromBase58(PARAMS, to));
        List<Script> scripts = new ArrayList<>();
        long total = 0;
        for (JsonElement element : get("unspent?address=" + own).getAsJsonArray("unspent")) {
            if (total >= value + FEE) {
                break;
            }
            JsonObject out = element.getAsJsonObject();
            Script script = new Script(Utils.HEX.decode(out.get("script").getAsString()));
            tx.addInput(Sha256Hash.wrap(out.get("hash").getAsString()), out.get("index").getAsLong(), script);
            scripts.add(script);
            total += out.get("value").getAsLong();
        }
        if (total < value + FEE) {
            throw new IllegalStateException(context.getString(R.string.balanc_no));
        }
        if (total > value + FEE) {
            tx.addOutput(Coin.valueOf(total - value - FEE), own);
        }
        for (int i = 0; i < scripts.size(); i++) {
            TransactionSignature signature = tx.calculateSignature(i, wallet.getKey(), scripts.get(i), Transaction.SigHash.ALL, false);
            tx.getInput(i).setScriptSig(ScriptBuilder.createInputScript(signature, wallet.getKey()));
        }
        Request request = new Request.Builder().url(API + "pushtx")
                .post(new FormBody.Builder().add("tx", Utils.HEX.encode(tx.bitcoinSerialize())).build()).build();
        return call(request).get("hash").getAsString();
    }

    /**
     * Reads balance and history of the wallet's address.
     */
    private static void sync(Context context) throws IOException {
        String address = getAddress(context);
        if (address.isEmpty()) {
            return;
        }
        JsonObject json = get("address?address=" + address);
        List<Tx> list = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("txs")) {
            JsonObject tx = element.getAsJsonObject();
            list.add(new Tx(tx.get("hash").getAsString(), tx.get("address").getAsString(),
                    tx.get("amount").getAsDouble(), tx.get("time").getAsLong()));
        }
        synchronized (BitUtil.class) {
            syncedAddress = address;
            balance = json.get("balance").getAsLong();
            txs = list;
        }
    }

    private static JsonObject get(String path) throws IOException {
        return call(new Request.Builder().url(API + path).get().build());
    }

    private static JsonObject call(Request request) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpUtil.setHttpConfig(builder);
        try (Response response = builder.build().newCall(request).execute()) {
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (!response.isSuccessful()) {
                throw new IOException(json.has("msg") ? json.get("msg").getAsString() : "HTTP " + response.code());
            }
            return json;
        }
    }
}
