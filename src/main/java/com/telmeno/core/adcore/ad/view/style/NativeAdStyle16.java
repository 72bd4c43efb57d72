/*
 * Binds a feed ad renderer to one layout inside mAdContainer. The tag, description, banner
 * container and close views are each found there by id. The title, button and banner image slots
 * return null. The whole container is the click target. initBannerRender wraps the view from
 * getBannerContainer in an AdvancedBannerRender with a rounded-corner radius, so that lookup must
 * succeed for the render to have a real parent.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 每个方法都会计时，耗时超过阈值时打印耗时
 */
public class NativeAdStyle16 extends BaseFeedRender {

    /**
     * Passes both arguments straight to the base renderer, which holds the container later read
     * here as mAdContainer.
     */
    public NativeAdStyle16(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        // Both timestamps are read with nothing between them, so elapsed covers only the clock
        // calls. A reading of 0 ms is not greater than the constant, so the print branch is
        // skipped.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null tells the caller this layout has no title view.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null if ad_tag is absent from the container's current view tree,
        // and that null goes straight back to the caller.
        ImageView adTag = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description slot is filled by the view with id news_title, so description text lands
        // there.
        TextView desc = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The container itself is returned, so a click anywhere in the ad counts, not only on one
        // child.
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The corner radius comes from a dimension resource, converted to whole pixels for the
        // current display. getBannerContainer runs first, and whatever it returns, null included,
        // becomes the render's host.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Only a resource id is returned; nothing is inflated here.
        int layout = R.layout.ssdk_native_ad_style_16;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // news_single_img is the view that initBannerRender hands to the banner render.
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // This lookup gives the ad its close control; if iv_btn is missing from the layout, the
        // result is null.
        View closeBtn = mAdContainer.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }
}
