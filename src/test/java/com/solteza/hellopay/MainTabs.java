package com.solteza.hellopay;

import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.util.GsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rexx.encryption.crypto.keystore.KeyStore;
import io.rexx.encryption.key.PrivateKey;

/**
 * The main screen's tabs as a user opens them, a device of its own per test (the server keeps
 * notices read and tokens shown per device code), and REXX wallets without a keystore for
 * screens that only show an address's data.
 */
public final class MainTabs {

    private MainTabs() {
    }

    public static void device(String code) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, code);
    }

    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    public static MainActivity main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        return main.get();
    }

    /**
     * Destroys the main screens a test opened (call it @After): a screen left open keeps its bus
     * handlers and can run a layout pass while the next test's application is being set up.
     */
    public static void close() {
        for (ActivityController<MainActivity> main : opened) {
            main.destroy();
        }
        opened.clear();
    }

    /** taps the bottom item and returns the page's fragment */
    public static <F extends Fragment> F open(MainActivity main, int navigationId, Class<F> page) {
        main.findViewById(navigationId).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return page.cast(f);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** a new address, made the current REXX wallet */
    public static String rexWallet(String name) {
        return rexWallet(name, null);
    }

    /**
     * With a password, the wallet is saved with its keystore as the create screen saves it (a
     * cheaper scrypt cost, which the keystore records), so that it can send.
     */
    public static String rexWallet(String name, String password) {
        String key = PrivateKey.encodeSeed(Arrays.copyOf(name.getBytes(), 32));
        WalletModel wallet = new WalletModel();
        wallet.setWalletType(1);
        wallet.setWalletname(name);
        wallet.setAddress(new PrivateKey(key).getEncAddress());
        if (password != null) {
            try {
                wallet.setOtherTwo(GsonUtil.GsonString(KeyStore.generateKeyStore(password, key, 1024, 8, 1, 1)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            wallet.setIsMy(0);
            WalletUtil.insert(RuntimeEnvironment.getApplication(), wallet);
        }
        UserInfoBean.getInstance().setAccess(wallet);
        return wallet.getAddress();
    }

    public static String text(RecyclerView list, int row, int id) {
        View item = list.getChildAt(row);
        return item == null ? "" : String.valueOf(((TextView) item.findViewById(id)).getText());
    }

    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
