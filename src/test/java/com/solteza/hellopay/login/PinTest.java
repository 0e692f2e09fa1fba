/*
 * Tests PIN unlock, lockout, PIN change and re-locking when the app returns from the background.
 * setUp starts the server and stores "123456" as the app PIN. typePin, follow and item come from
 * WalletCreateTest and drive the PIN pad, build the activity for an intent, and fetch a list row.
 * The lockout countdown runs on RxJava's computation scheduler, which one test swaps for a
 * TestScheduler so that minutes pass at once. A main screen built by a test is kept in main and
 * destroyed in tearDown.
 */
package com.solteza.hellopay.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solteza.hellopay.MainActivity;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.base.LlkjFragmentActivity;
import com.solteza.hellopay.base.LlkjFragmentActivity2;
import com.solteza.hellopay.bean.UserInfoBean;
import com.solteza.hellopay.setting.PinUpdateActivity;
import com.solteza.hellopay.setting.PinUpdateOkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.solteza.hellopay.login.WalletCreateTest.follow;
import static com.solteza.hellopay.login.WalletCreateTest.item;
import static com.solteza.hellopay.login.WalletCreateTest.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Preference key holding the app PIN. The change test reads it back.
     */
    private static final String PIN_OK = "com.solteza.hellopay6app_pin_ok";
    /**
     * Held as a field so tearDown can destroy whichever main screen a test built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        TestUtil.server();
        UserInfoBean.getInstance().setKV(PIN_OK, "123456");
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.destroy();
        }
    }

    @Test
    public void fiveWrongPinsLockUntilTheTimeIsOver() throws Exception {
        TestUtil.createWallet("1", "Mine", "secret1");
        TestUtil.nextStarted();
        Activity unlock = TestUtil.start(LlkjFragmentActivity.class, "2");
        // Four wrong PINs start nothing. The fifth starts the lock screen, with "1" in dat0 and
        // the lock count at "1".
        for (int i = 0; i < 4; i++) {
            typePin(unlock, "111111");
        }
        assertNull(TestUtil.nextStarted());
        typePin(unlock, "111111");
        Intent locked = TestUtil.nextStarted();
        assertEquals("1", locked.getStringExtra("dat0"));
        assertEquals("1", UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_count"));
        // A cold start through the splash screen while locked must lead to the same lock screen
        // once 3 seconds have been idled.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(locked.getComponent(), TestUtil.nextStarted().getComponent());

        // The countdown's one-second ticks run on a virtual clock.
        TestScheduler clock = new TestScheduler();
        // Installed before the lock screen is built, so its one-second interval uses this clock.
        RxJavaPlugins.setComputationSchedulerHandler(sc -> clock);
        // a lock screen destroyed mid-countdown (a rotation) ends its countdown with it
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // Built and destroyed at once. Advancing five minutes afterwards must send nothing to the
        // error handler.
        Robolectric.buildActivity(PinUpdateOkActivity.class, locked).setup().destroy();
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(new ArrayList<>(), errors);
        Activity lock = follow(locked);
        TextView button = lock.findViewById(R.id.no_view_use1);
        // The message shows 5 as the remaining time, and the button starts disabled.
        assertEquals(lock.getString(R.string.pin_update_no, "5"), ((TextView) lock.findViewById(R.id.no_view_use)).getText().toString());
        assertFalse(button.isEnabled());
        // After 4 minutes the button is still off; it enables only when the full 5 have passed.
        clock.advanceTimeBy(4, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        // The button leads back to PIN entry. There the right PIN reaches the main screen and
        // resets the lock count to "0".
        button.performClick();
        Activity again = follow(TestUtil.nextStarted());
        typePin(again, "123456");
        assertEquals(MainActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        assertEquals("0", UserInfoBean.getInstance().getValue("com.solteza.hellopay6app_pin_lock_count"));
    }

    @Test
    public void changePin() throws Exception {
        Activity menu = TestUtil.start(PinUpdateActivity.class);
        // The first row of the PIN settings list starts the change flow.
        item(menu, R.id.recycle_content, 0).performClick();
        Activity old = follow(TestUtil.nextStarted());
        // A wrong old PIN starts nothing, and the same screen takes the right one next.
        typePin(old, "654321");
        assertNull(TestUtil.nextStarted());
        typePin(old, "123456");
        Activity fresh = follow(TestUtil.nextStarted());
        typePin(fresh, "222222");
        Activity confirm = follow(TestUtil.nextStarted());
        // A confirmation that does not match starts nothing and stays on the confirm screen.
        typePin(confirm, "222223");
        assertNull(TestUtil.nextStarted());
        typePin(confirm, "222222");
        Intent ok = TestUtil.nextStarted();
        assertEquals(PinUpdateOkActivity.class.getName(), ok.getComponent().getClassName());
        // dat0 is "0" here, while the lockout test got "1".
        assertEquals("0", ok.getStringExtra("dat0"));
        assertEquals("222222", UserInfoBean.getInstance().getValue(PIN_OK));
        Activity done = follow(ok);
        done.findViewById(R.id.no_view_use1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isFinishing());
        // By the time the done screen finishes, the old, new and confirm PIN screens have all
        // finished as well.
        assertTrue(old.isFinishing() && fresh.isFinishing() && confirm.isFinishing());
    }

    @Test
    public void relockWhenBackFromBackground() throws Exception {
        // A freshly created main screen starts no lock screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(TestUtil.nextStarted());

        // Stopping and restarting main, as a return from the background does, starts the lock
        // screen with "6" in dat0.
        main.pause().stop();
        main.restart().start().resume();
        Intent lock = TestUtil.nextStarted();
        assertEquals(LlkjFragmentActivity2.class.getName(), lock.getComponent().getClassName());
        assertEquals("6", lock.getStringExtra("dat0"));
        Activity pin = follow(lock);
        // every fifth wrong PIN on the same lock screen locks again
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 5; i++) {
                typePin(pin, "111111");
            }
            assertEquals(PinUpdateOkActivity.class.getName(), TestUtil.nextStarted().getComponent().getClassName());
        }
        // The right PIN finishes only the lock screen, and main stays open.
        typePin(pin, "123456");
        assertTrue(pin.isFinishing());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void relockOverAReplacedMainScreen() throws Exception {
        // The old main screen stays alive while the new one is created.
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        // restartMainActivity's CLEAR_TASK: the new main screen is created before the old one is destroyed
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroying the old screen afterwards must not stop the new one from locking on its next
        // return.
        old.pause().stop().destroy();

        main.pause().stop();
        main.restart().start().resume();
        Intent lock = TestUtil.nextStarted();
        assertEquals(LlkjFragmentActivity2.class.getName(), lock.getComponent().getClassName());
        Activity pin = follow(lock);
        // A single wrong PIN leaves the lock screen open.
        typePin(pin, "111111");
        assertFalse(pin.isFinishing());
        typePin(pin, "123456");
        assertTrue(pin.isFinishing());
        assertFalse(main.get().isFinishing());
    }
}
