/*
 * Binds one native ad layout to the view slots a feed renderer fills. getAdContainerLayout names
 * the layout resource, and each getter looks up one child of mAdContainer by id, so the getters
 * only find views once that layout's views are inside the container. initBannerRender wraps the
 * group from getBannerContainer in an AdvancedBannerRender, so banner content goes into a group
 * rather than a single image view, and getBannerIV returns null. The button view found by getBtnTV
 * is also the one handed out as the click view.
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

public class NativeAdStyle2 extends BaseFeedRender {
    /**
     * mAdContainer, which every getter below searches, is inherited from BaseFeedRender; this
     * constructor only forwards both arguments to it.
     */
    public NativeAdStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Calls getBannerContainer at this moment, so the render is created around whatever
     * findViewById returns then; if advanced_view_container is not yet inside mAdContainer, the
     * render receives null.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resource id of the layout whose view ids the getters below expect; pointing it at a layout
     * without those ids makes each lookup return null, and the casts pass the null through.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * The description slot is filled by the subtitle view, a separate id from the title view
     * returned by getAdTitleTV.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Delegates to getBtnTV instead of doing its own lookup, so the click view is the same
     * default_btn view as the button text view, and changing the button id in getBtnTV changes
     * both at once.
     */
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * The cast to TextView means the view with id default_btn in this layout must be a TextView or
     * a subclass, or a ClassCastException is thrown here.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Title lookup uses sceneadsdk_default_ad_title; NativeAdStyle21 maps this same id to its
     * description slot instead.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Icon id here is ad_icon, unlike NativeAdStyle20 and NativeAdStyle22, which look up
     * iv_ad_icon.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No lookup is made: this style has no standalone banner image, and its banner content goes to
     * the group from getBannerContainer through the render set in initBannerRender.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Group that the AdvancedBannerRender is built around; it is read once, when initBannerRender
     * runs.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Discount tag text view; of the four styles here only this one overrides getAdDiscountTV.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Group for the shake element, id fl_shake_group; NativeAdStyle20, NativeAdStyle21 and
     * NativeAdStyle22 do not override getShakeContainer.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }
}
