/*
 * Draws an activity's window into a bitmap an eighth of its size, blurs it with a box average and
 * sets the result as a dialog's window background. getBigColor separately picks the dominant
 * colour of a bitmap. set does nothing while the window has no size yet.
 */
package com.solteza.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Blurred pictures of a screen, used behind dialogs.
 */
public class FastBlurUtility {

    /**
     * Divides each side: a 1080 by 1920 window becomes a 135 by 240 bitmap, 64 times fewer pixels
     * to blur.
     */
    private static final int SCALE = 8;

    /**
     * A small blurred copy of what the activity shows, or null before it is laid out.
     */
    public static Bitmap getBlurBackgroundDrawer(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int w = view.getWidth() / SCALE;
        int h = view.getHeight() / SCALE;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by the same factor makes the whole window fit the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        return blur(bitmap, 3);
    }

    public static void set(Dialog dialog, Activity activity) {
        Bitmap blur = getBlurBackgroundDrawer(activity);
        if (blur != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));
        }
    }

    /**
     * The most frequent colour of the picture, counted on colours rounded to 16 levels a channel.
     */
    public static int getBigColor(Bitmap bitmap) {
        Map<Integer, Integer> counts = new HashMap<>();
        int best = 0;
        int bestCount = 0;
        // Samples every second column and every second row, a quarter of the pixels.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                // The mask keeps alpha and the top four bits of each colour channel; for example,
                // 0xFF3A7BC2 is counted as 0xFF3070C0.
                int color = bitmap.getPixel(x, y) & 0xFFF0F0F0;
                // Fully transparent pixels are not counted; if every sampled pixel is, the result
                // stays 0.
                if ((color >>> 24) == 0) {
                    continue;
                }
                int count = counts.containsKey(color) ? counts.get(color) + 1 : 1;
                counts.put(color, count);
                // Strict greater-than: on a tie, the colour that reached the count first wins, and
                // it is returned fully opaque.
                if (count > bestCount) {
                    bestCount = count;
                    best = color | 0xFF000000;
                }
            }
        }
        return best;
    }

    private static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // Each output pixel is the mean of the square of side 2 × radius + 1 around it, read from
        // the unchanged pixels array. With radius 3 that is 49 pixels inside the image and 16 in a
        // corner.
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx >= 0 && xx < w && yy >= 0 && yy < h) {
                            int p = pixels[yy * w + xx];
                            a += p >>> 24;
                            r += (p >> 16) & 0xFF;
                            g += (p >> 8) & 0xFF;
                            b += p & 0xFF;
                            n++;
                        }
                    }
                }
                // n is never zero, because the centre pixel itself always lies inside the image.
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        // Writes back into the bitmap it was given, which must be mutable; the one from
        // createBitmap is.
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
