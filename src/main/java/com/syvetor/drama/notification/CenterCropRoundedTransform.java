/*
 * Crops a bitmap to fill the requested output size from its centre, then rounds its corners with
 * the configured radius, for use as a Glide transformation. The cache identity comes from one
 * constant key, so every instance shares the same hash code and disk cache key.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

public class CenterCropRoundedTransform extends BitmapTransformation {

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final byte[] CACHE_KEY_BYTES = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(CHARSET);
    private final int radius;

    public CenterCropRoundedTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        // The crop runs first so the corners are rounded on the bitmap at its final output size.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        bitmap = TransformationUtils.roundedCorners(pool, bitmap, radius);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal whatever their radius, which matches hashCode and
        // updateDiskCacheKey, since both use only the shared constant key.
        return o instanceof CenterCropRoundedTransform;
    }

    @Override
    public int hashCode() {
        return CACHE_KEY.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_KEY_BYTES);
    }
}
