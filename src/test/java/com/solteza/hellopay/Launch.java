/*
 * Runs the app end to end outside a device: main starts a local server, sets the hellopay.server
 * property to its URL and runs Run under JUnit, whose single test opens the launcher screen and
 * follows each screen started after it, printing their names.
 */
package com.solteza.hellopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solteza.hellopay.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the stand-in server, then the app launched from its launcher activity in
 * Robolectric, printing each screen that opens.
 * mvn -B -q test-compile exec:java -Dexec.mainClass=com.solteza.hellopay.Launch -Dexec.classpathScope=test
 */
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandInServer server = StandInServer.start(0);
        System.setProperty("hellopay.server", server.getUrl());
        System.out.println("stand-in server: " + server.getUrl());
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // Exit code is 0 only when the run had no failures, so a shell can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void start() {
            // Timers run on the main looper, whose clock the loop below moves on.
            RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            // At most ten hops, so screens that keep starting each other cannot loop forever.
            for (int i = 0; i < 10; i++) {
                // Four seconds of main-looper time lets splash timers and delayed starts fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // No screen was started in that time, so the walk ends.
                if (next == null) {
                    break;
                }
                // The started intent is reused so the next screen gets its extras.
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
                System.out.println("screen: " + activity.getClass().getSimpleName());
            }
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                // The class comes from the intent's component name; a name that does not load
                // fails the run.
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
