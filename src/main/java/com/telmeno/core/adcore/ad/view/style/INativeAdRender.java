/*
 * Contract between a native ad style and the code that binds an ad to it: getters for the style's
 * views, layout switches, and setNativeDate, which fills those views from an ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractNativeAd;

/**
 * A style that lays a native (self-rendered) ad out: its views and the ad it shows.
 */
public interface INativeAdRender {
    TextView getAdTitleTV();

    ImageView getAdTagIV();

    TextView getBtnTV();

    TextView getDesTV();

    View getClickView();

    ImageView getBannerIV();

    int getAdContainerLayout();

    void setWrapHeight(boolean wrap);

    <T extends ViewGroup> T getAdContainer();

    ImageView getIconIV();

    Context getContext();

    ViewGroup getBannerContainer();

    void setEnableDownloadGuide(boolean enable);

    View getCloseBtn();

    void setDisplayMarquee(boolean display);

    /**
     * Fills the style's views from the ad; subclasses may add to what it writes.
     */
    void setNativeDate(AbstractNativeAd<?> ad);
}
