/*
 * Adapts the Banner library's loader hook to GlideUtils, cropping each page to fill its view and
 * passing the path on as a string.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/** The Banner's image loader: each page goes through GlideUtils. */
public class MyImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null path stays null, which resolve turns into a null model for Glide.
        GlideUtils.load(context, imageView, path == null ? null : path.toString());
    }
}
