/*
 * Turns text into QR-code bitmaps with ZXing: both encoders copy the BitMatrix pixel by pixel into
 * an ARGB_8888 bitmap as opaque black or white. createQRCode passes encoding failures to its
 * caller, while encodeAsBitmap returns null on null input or any failure. generateQR sizes the
 * code from the screen before calling encodeAsBitmap, and recycle releases a bitmap's pixels.
 */
package com.solteza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Hashtable;
import java.util.Map;

public class EncodingHandler {
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;

    public static Bitmap createQRCode(String str, int widthAndHeight)
            throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // Uses the matrix's own size rather than the requested one, and fills row-major so pixel
        // (x, y) sits at y * width + x, e.g. (3, 2) in a 200-wide code is index 403.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }else
                    pixels[y * width + x] = WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap encodeAsBitmap(String contents, int desiredWidth) {

        if (contents == null) {
            return null;
        }
        Map<EncodeHintType, Object> hints = null;
        // Always true here after the null return above; the margin of 1 narrows the blank border
        // ZXing adds around the code.
        if (contents != null) {// 中文方式二维码
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
        }
        BitMatrix result = null;
        // Illegal arguments return null at once, while a WriterException is printed and leaves
        // result null, which the check below also turns into null.
        try {
            result = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, desiredWidth,desiredWidth, hints);
        } catch (IllegalArgumentException e) {
            return null;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ?BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 生成二维码
     */
    public static Bitmap generateQR(Context context, String inputValue) {
        Display display =  ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Takes 45% of the shorter screen side, truncated to an int, so a 1080 x 1920 display
        // gives a 486-pixel square.
        int smallerDimensions = size.x < size.y ? size.x : size.y;

        smallerDimensions = (int) (smallerDimensions * 0.45F);

        return encodeAsBitmap(inputValue, smallerDimensions);
    }

    /*
      * 释放 Bitmap
      * */
    public static void recycle(Bitmap bm){
        // Skips null and already recycled bitmaps; after recycle the bitmap's pixels are released
        // and it can no longer be drawn.
        if(bm!=null && !(bm.isRecycled())) {
            bm.recycle();
        }
    }
}
