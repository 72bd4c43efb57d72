/*
 * Binds a feed ad renderer to a minimal layout inside mAdContainer. Only the title, the tag and
 * the banner container are found by id. The button, description, icon, banner image and close
 * slots all return null. The container itself is the click target. initBannerRender builds a
 * rounded-corner AdvancedBannerRender around the view from getBannerContainer, reading the radius
 * through getContext().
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
public class NativeAdStyle19 extends BaseFeedRender {

    /**
     * Passes both arguments to the base renderer, which keeps the container read below as
     * mAdContainer.
     */
    public NativeAdStyle19(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The radius is read from the ad_style_15_corner dimension as whole pixels through
        // getContext()'s resources. getBannerContainer is evaluated first, and a null result is
        // passed on as is.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Only a resource id is returned; nothing is inflated here.
        int layout = R.layout.ssdk_native_ad_style_19;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        // With no work between the two clock reads, elapsed is normally 0, which is not greater
        // than the constant, so the print branch is skipped.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // Title text goes to tv_ad_title, the same id that style 18 uses for its description.
        TextView title = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The tag view is looked up as iv_tag; a missing id yields null.
        ImageView adTag = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // This layout has no button view, so the caller receives null.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // This layout has no description view, so the caller receives null.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Returning the whole container makes the entire ad respond to clicks.
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // fl_ad_img hosts the rounded banner render created in initBannerRender.
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // This layout supplies no close view, so the slot is null.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
