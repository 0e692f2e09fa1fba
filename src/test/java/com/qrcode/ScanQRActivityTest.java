/*
 * Drives the scan screen under Robolectric by feeding it made-up camera frames: a blank frame must
 * leave it open, and a frame holding a QR code must finish it with the decoded text under dat0.
 */
package com.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solteza.hellopay.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanQRActivityTest {

    /**
     * The device's part: the preview surface comes up, then the camera hands in one NV21 frame
     * showing text as a QR code (null: an empty white frame).
     */
    public static void showFrame(ScanQRActivity activity, String text) throws Exception {
        // Until the screen has a camera, the fake holder's callbacks are told the surface exists;
        // the preview size read next needs the camera by then.
        if (activity.camera == null) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.svPreview).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        Camera.Size size = activity.camera.getParameters().getPreviewSize();
        // A frame holds a full-size luma plane and a half-size chroma plane: 640 x 480 gives
        // 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // Luma 255 is white and chroma 128 is neutral, so the frame is plain white.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        if (text != null) {
            // The code is drawn square at the shorter side into the top-left of the luma plane
            // only, black where a module is set.
            int side = Math.min(size.width, size.height);
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        shadowOf(activity.camera).invokePreviewCallback(frame);
    }

    @Test
    public void decodesTheFirstFrameWithACodeAndReturnsItsText() throws Exception {
        TestUtil.server();
        ScanQRActivity activity = Robolectric.buildActivity(ScanQRActivity.class, new Intent().putExtra("dat0", "0")).setup().get();
        showFrame(activity, null);
        // The sleep and idle let any work from the blank frame finish before checking the screen
        // stayed open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        showFrame(activity, "Rexx and more");
        TestUtil.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Rexx and more", shadowOf(activity).getResultIntent().getStringExtra("dat0"));
    }
}
