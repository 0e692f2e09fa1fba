/*
 * Drives the splash screen under Robolectric and checks where it sends the user in two cases. With
 * no saved wallet it must start the wallet-choice screen and store default settings. With a saved
 * wallet and a stored PIN it must start LlkjFragmentActivity with extra dat0 set to 2. Each test
 * builds the splash activity, advances the main looper three seconds so a delayed hop can fire,
 * then reads the next started intent.
 */
package com.solteza.hellopay.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import com.solteza.hellopay.R;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.greendao.modle.WalletModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Routes RxJava's computation scheduler onto the Android main thread, so timed work such
        // as delays runs on the main looper that splashOpens advances instead of on real
        // background threads the looper idle does not drive.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
    }

    private Intent splashOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of simulated time; if the splash waits longer, getNextStartedActivity
        // returns null and the tests fail on a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensWalletChoiceAndWritesDefaults() {
        Intent next = splashOpens();

        assertEquals(WalletBeforeActivity.class.getName(), next.getComponent().getClassName());
        UserInfoBean user = UserInfoBean.getInstance();
        assertEquals("JP", user.getValue("com.solteza.hellopay6hb_danwei"));
        assertEquals("JP", user.getValue("com.solteza.hellopay6LANGUAGE_RUN"));
        assertEquals("0", user.getValue("com.solteza.hellopay6hb_jiedian"));
        // After the first run the bean must no longer report a first open.
        assertEquals(false, user.isFirstOpen());

        // the app opens in Japanese
        Activity choice = Robolectric.buildActivity(WalletBeforeActivity.class, next).setup().get();
        // Copies the configuration so changing its locale leaves the activity's resources alone;
        // each createConfigurationContext then resolves the same string id in one locale.
        Configuration config = new Configuration(choice.getResources().getConfiguration());
        config.setLocale(Locale.US);
        String english = RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(R.string.wallet_create2);
        config.setLocale(Locale.JAPAN);
        String japanese = RuntimeEnvironment.getApplication().createConfigurationContext(config).getString(R.string.wallet_create2);
        // Guards the next check: if both locales gave the same text, matching the button would not
        // prove the Japanese strings were chosen.
        assertNotEquals(english, japanese);
        assertEquals(japanese, ((TextView) choice.findViewById(R.id.btn_create)).getText().toString());
    }

    @Test
    public void savedWalletWithPinOpensPinUnlock() {
        WalletModel wallet = new WalletModel();
        wallet.setWalletType(1);
        wallet.setWalletname("REX-Wallet-1");
        wallet.setAddress("RexxAddressOfASavedWallet000000000000000");
        // Wallet and PIN go straight into the shared UserInfoBean singleton before the splash is
        // built, so the splash starts with this state already present.
        UserInfoBean.getInstance().setAccess(wallet);
        UserInfoBean.getInstance().setKV("com.solteza.hellopay6app_pin_ok", "123456");

        Intent next = splashOpens();

        assertEquals(LlkjFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("dat0"));
    }
}
