package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads remote images into views through Glide.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static void loadImage(Context context, ImageView view, String url) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).into(view);
    }

    /** Loads the image scaled to width x height pixels. */
    public static void loadImage(Context context, ImageView view, String url, int width, int height) {
        if (context == null || view == null) {
            return;
        }
        Glide.with(context).load(url).override(width, height).into(view);
    }
}
