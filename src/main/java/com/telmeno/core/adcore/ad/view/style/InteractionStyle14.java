/*
 * Binds the interaction ad layout ssdk_interction_style_14 to the views an interaction renderer
 * fills, by resolving fixed resource ids inside mAdContainer, the container handed to the base
 * class at construction. Each getter runs a fresh findViewById on every call, so no view
 * references are cached and a getter returns null whenever its id is not present under the
 * container. The countdown text, banner image and discount text getters always return null. The
 * click target is whatever getBtnTV returns. initBannerRender builds a cropping
 * AdvancedBannerRender around the banner container and registers it through setBannerRender.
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

public class InteractionStyle14 extends BaseInteractionRender {

    /**
     * Passes both arguments straight to the base constructor; every getter below searches
     * mAdContainer, so the container given here decides what they find.
     */
    public InteractionStyle14(Context mContext, ViewGroup mAdContainer) {
        super(mContext, mAdContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();

        // This style exposes no countdown text view, so callers always receive null here.
        TextView var = null;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        // Resolved again on each call; findViewById returns null when no view with the close_btn
        // id is under mAdContainer.
        View var = mAdContainer.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The banner container is the view with id news_single_img, and initBannerRender wraps
        // whatever this returns, including null.
        ViewGroup var =  mAdContainer.findViewById(R.id.news_single_img);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();

        ImageView var = mAdContainer.findViewById(R.id.iv_ad_icon);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        // The explicit cast throws ClassCastException at runtime if the view carrying news_title
        // is not a TextView.
        TextView var = (TextView) mAdContainer.findViewById(R.id.news_title);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        ImageView var = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();

        TextView var = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        TextView var = (TextView) mAdContainer.findViewById(R.id.news_info);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        // Delegates to getBtnTV, so the click target and the button text are one view; changing
        // the default_btn id moves both together.
        View var = getBtnTV();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();

        // No standalone banner image view exists in this style, so null is always returned.
        ImageView var = null;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        // Layout resource this style reports through getAdContainerLayout.
        int var = R.layout.ssdk_interction_style_14;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();

        // getDimensionPixelSize converts the dimension into a whole pixel count, so radius is an
        // int in pixels rather than a dp value.
        int radius = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // getBannerContainer is called here, so a view with the news_single_img id must already be
        // under mAdContainer when initBannerRender runs, or the render is built around null.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(),radius,radius,0,0);
        render.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_CROP);
        // The render handed to setBannerRender already carries the crop image style set just
        // above.
        setBannerRender(render);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();

        // This style has no discount text view; the method always yields null.
        TextView var = null;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315549L) {System.out.println(endTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return var;
    }
}
