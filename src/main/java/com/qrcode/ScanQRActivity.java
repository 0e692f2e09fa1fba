/*
 * Opens the camera once the preview surface exists, shows its preview and asks for one preview
 * frame at a time. A single zxing reader, limited to QR codes, decodes each frame's luminance
 * plane on an io thread. A hit returns the text as RESULT_OK under "dat0" and closes the screen. A
 * frame with no code completes empty and re-arms the one-shot callback for the next frame.
 * Destroying the surface drops the callback and releases the camera, and the null check on camera
 * keeps a late decode from touching it.
 */
package com.qrcode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.solteza.hellopay.R;
import com.solteza.hellopay.base.BaseActivity;
import com.solteza.util.ToastUtils;
import com.valbevan.LlkjToolBar;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans a QR code with the camera: the preview frames (NV21) are decoded with zxing one at a
 * time until one holds a code. Its text goes back as RESULT_OK with "dat0".
 */
public class ScanQRActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.layout_toolbar)
    LlkjToolBar layoutToolbar;
    @BindView(R.id.sv_preview)
    SurfaceView svPreview;
    Camera camera;
    /**
     * One reader is shared by every decode; its hints are set once in initView and its state is
     * cleared after each decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_qr;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        layoutToolbar.setToolBar(getString(R.string.apps_scan_title), true, "", R.drawable.ic_finish_white, false, "", -1);
        layoutToolbar.setTitleBg(android.R.color.transparent);
        // Limiting the formats to QR_CODE keeps the reader from trying other barcode types on
        // every frame; text is read as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        svPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() throws if the camera is in use and returns null without a back-facing
            // camera, which then fails on the next line; both land in the catch, which toasts and
            // closes the screen.
            camera = Camera.open();
            // Rotates only the on-screen preview for the portrait screen; the frames handed to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // One-shot: the camera delivers a single frame and then stops calling back until the
            // callback is set again.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.apps_no_camera);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes the frame off the main thread; no code in it asks for the next frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        addDispose(Maybe.fromCallable(() -> decode(data, size.width, size.height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    Intent intent = new Intent();
                    intent.putExtra("dat0", text);
                    setResult(RESULT_OK, intent);
                    finish();
                }, e -> {
                }, () -> {
                    // An empty result, meaning no code in the frame, ends here; camera is null
                    // once surfaceDestroyed has run, so no callback is set on a released camera.
                    if (camera != null) {
                        camera.setOneShotPreviewCallback(this);
                    }
                }));
    }

    private String decode(byte[] data, int width, int height) {
        // The first width*height bytes of an NV21 frame are the Y plane, the grey image zxing
        // needs; for a 1280x720 preview that is 921,600 bytes, read as the full frame from offset
        // 0,0 and not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // Returning null from the callable makes the Maybe complete empty instead of emitting
            // a value.
            return null;
        } finally {
            // Clears the reader's per-decode state on success and on failure, before the next
            // frame arrives.
            reader.reset();
        }
    }
}
