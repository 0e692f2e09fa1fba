package com.solteza.hellopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;
import com.solteza.hellopay.greendao.util.WalletUtil;
import com.solteza.hellopay.login.CreateCBHWalletActivity;
import com.solteza.util.LoadDialogUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.rexx.encryption.key.PrivateKey;
import standin.server.RexxLedger;
import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Robolectric tests share: the stand-in server, the main looper, and a wallet made
 * through the app's own create screen.
 */
public final class TestUtil {

    private static StandInServer server;

    private TestUtil() {
    }

    /**
     * Starts the stand-in server once and points the app at it; timers run on the main looper.
     */
    public static StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("hellopay.server", server.getUrl());
        }
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        // static state that an earlier test can leave behind: a click's debounce and a loading dialog
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(LoadDialogUtil.class, "pd", null);
        return server;
    }

    /**
     * Runs the main looper (and its clock) until the condition holds, for at most 60 s (this machine may be busy).
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Starts a screen the way ActivityUtil does: strings under dat0, data1, ...
     */
    public static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i++) {
            bundle.putString(i == 0 ? "dat0" : "data" + i, extras[i]);
        }
        intent.putExtras(bundle);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Creates a wallet of the type ("0" BTC, "1" REX, "2" ETH) on the create screen, as a user
     * would, and returns its saved row.
     */
    public static WalletModel createWallet(String type, String name, String pwd) {
        CreateCBHWalletActivity activity = start(CreateCBHWalletActivity.class, type);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_sure_password)).setText(pwd);
        ((CheckBox) activity.findViewById(R.id.tv_privacy_policy)).setChecked(true);
        activity.findViewById(R.id.tv_create_wallet).performClick();
        waitFor(activity::isFinishing);
        for (WalletModel model : WalletUtil.queryList(activity)) {
            if (name.equals(model.getWalletname())) {
                return model;
            }
        }
        throw new AssertionError("no wallet " + name);
    }

    /**
     * Clicks, then runs the main looper once: ButterKnife ignores every click after one until a
     * posted task re-arms it, and that flag is static, so a test that ends without it blocks the
     * clicks of the next tests.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Saves a fresh REX address as the current wallet, as the create screen does but without a
     * key store (for screens that only read the address), and returns it.
     */
    public static String saveRexWallet(String name) {
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        WalletModel wallet = new WalletModel();
        wallet.setWalletType(1);
        wallet.setWalletname(name);
        wallet.setAddress(new PrivateKey(PrivateKey.encodeSeed(seed)).getEncAddress());
        UserInfoBean.getInstance().setAccess(wallet);
        return wallet.getAddress();
    }

    /**
     * Credits REX to the address through the stand-in server's faucet.
     */
    public static void fund(String address, String rex) {
        try {
            server().getRexxLedger().faucet(address, new BigDecimal(rex));
        } catch (RexxLedger.LedgerException e) {
            throw new AssertionError(e);
        }
    }
}
