package com.solteza.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solteza.hellopay.bean.NoticeBean;

/**
 * Shows a banner item: a notice's cover picture, or a picture address.
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path instanceof NoticeBean ? StringUtils.getFullUrl(((NoticeBean) path).coverImg) : String.valueOf(path);
        Glide.with(context).load(url).into(imageView);
    }
}
