/*
 * Supplies the views of a video-style feed ad in which the whole ad container is clickable. Only
 * the title, the image container and the close button come from the layout. The icon, tag, button,
 * description and banner image slots all return null. initBannerRender puts an
 * AdvancedBannerRender into image_container, which getBannerContainer finds by id. Unlike
 * NativeAdStyle8, this style has no marquee handling.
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
 * 视频类的feed流,可以被点击
 */
public class NativeAdStyle9 extends BaseFeedRender {
    public NativeAdStyle9(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // Banner content is drawn into the image_container group returned by getBannerContainer.
        // If that id is missing from the layout, the render is built on null.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long endTimeMillis = System.currentTimeMillis();
        long elapsed = endTimeMillis - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout.
        int layoutId = R.layout.ssdk_video_home_list_ad_item;
        long endTimeMillis = System.currentTimeMillis();
        long elapsed = endTimeMillis - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The video layout has no icon slot.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Title is the only text view this style supplies. The button and description getters both
        // return null.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag image in this style.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because there is no button. Clicks are taken by the whole container, as
        // returned from getClickView.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description text view in this layout.
        return null;
    }

    //整个view都可以被点击
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The container itself is returned, not a child, so a tap anywhere on the ad counts as a
        // click.
        ViewGroup adContainer = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adContainer;
    }


    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no banner ImageView. Images go through AdvancedBannerRender into
        // image_container.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the group that initBannerRender passes to AdvancedBannerRender.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.image_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close button is the only control looked up besides the title and the image
        // container.
        View findViewById = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }
}
