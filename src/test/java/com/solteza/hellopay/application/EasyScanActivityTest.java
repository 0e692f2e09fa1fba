/*
 * Covers sign-in by scanning a login QR code. The screen starts the QR scanner for a result. The
 * test feeds the scanner a synthetic frame through ScanQRActivityTest.showFrame, hands the
 * scanner's result back to the screen by hand, and returns the snackbar text. Codes are the hex of
 * UTF-8 text. The single test checks that a link to another host is refused, that a valid ticket
 * signs in once, that reuse shows the server's message, and that text which is not a link is
 * refused.
 */
package com.solteza.hellopay.application;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qrcode.ScanQRActivity;
import com.qrcode.ScanQRActivityTest;
import com.solteza.hellopay.R;
import com.solteza.hellopay.TestUtil;
import com.solteza.hellopay.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EasyScanActivityTest {

    /**
     * Each UTF-8 byte becomes two lowercase hex digits; for example "A" becomes "41".
     */
    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** taps scan, shows the code to the camera, and returns the snackbar's text */
    private static String scan(String code) throws Exception {
        // The extra becomes the hint text that is asserted on the next line.
        EasyScanActivity activity = TestUtil.start(EasyScanActivity.class, "Scan a login code.");
        assertEquals("Scan a login code.", ((TextView) activity.findViewById(R.id.tv_remind)).getText().toString());
        activity.findViewById(R.id.tv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner is started for a result, and request code 200 ties its reply to this screen.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanQRActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(200, started.requestCode);

        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, started.intent).setup().get();
        ScanQRActivityTest.showFrame(scanner, code);
        // The scanner finishes once it decodes the frame. Waiting for that means the result code
        // and intent read next are final.
        TestUtil.waitFor(scanner::isFinishing);
        // Robolectric does not pass results between activities on its own, so the scanner's result
        // is delivered with the original intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The snackbar appears only after the sign-in reply, so the test polls for its view.
        TestUtil.waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void signsInWithTheScannedHexCodeOnce() throws Exception {
        TestUtil.server();
        TestUtil.createWallet("1", "scan", "12345678");
        // Granting the camera and storage permissions up front lets the scanner open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a fixed ticket: some synthetic frames of other codes fail to decode at this size
        String code = hex("https://api.wallet.example/easyscan/login?ticket=first-ticket");

        // a code naming another server is not followed: no device code or address leaves, the ticket stays unused
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.accept_fail2),
                scan(hex("https://login.example/easyscan/login?ticket=first-ticket")));
        assertEquals("Signed in as " + UserInfoBean.getInstance().getCbhAddress(), scan(code));
        // The same ticket a second time returns the server's message, which the screen shows
        // unchanged.
        assertEquals("this code has been used", scan(code));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.accept_fail2), scan(hex("not a link")));
    }
}
