/*
 * Loads a native ad's first image URL straight into the given image view with Universal Image
 * Loader. It returns silently when the ad, the view or the URL is missing, or when the loader is
 * not initialised.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.AbstractNativeAd;

/**
 * Shows a native ad's first image in one image view.
 */
public class InnerBuyPresenter implements InnerBuyView {
    private final ImageView imageView;

    public InnerBuyPresenter(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AbstractNativeAd<?> ad) {
        if (ad == null || imageView == null) {
            return;
        }
        List<String> urls = ad.getImageUrls();
        String url = urls != null && !urls.isEmpty() ? urls.get(0) : null;
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return;
        }
        // The loader binds this view to the URL and fills it asynchronously.
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
