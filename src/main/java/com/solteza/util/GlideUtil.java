/*
 * Loads a picture address into an ImageView through Glide, bound to the view's context: as is,
 * over the current picture, or cropped to a circle.
 */
package com.solteza.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Keeps the current picture until the new one has loaded.
     */
    public static void loadImage2(ImageView view, String url) {
        // The view's current drawable stays up as the placeholder while the new picture loads.
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().placeholder(view.getDrawable())).into(view);
    }

    public static void loadCircleImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
