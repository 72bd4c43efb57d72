/*
 * Supplies the first native ad style: one layout resource and the views in it that fill each role
 * the base feed render asks for, such as icon, title, description, discount tag, action button, ad
 * tag, close button and shake area. Every getter calls findViewById on mAdContainer each time it
 * runs, so nothing is cached and any id missing from the inflated layout yields null. The click
 * target is the same view as the action button. There is no standalone banner image; banner
 * content goes through an AdvancedBannerRender bound to the advanced view container.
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

public class NativeAdStyle1 extends BaseFeedRender {

    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Every id looked up by the getters below must exist in this layout, because findViewById
        // returns null for an id the inflated tree lacks.
        int layout = R.layout.ssdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the view under ad_icon is not an ImageView, so a
        // layout change must keep the view types as well as the ids.
        ImageView icon = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // The title comes from sceneadsdk_default_ad_title rather than an id named after this
        // style, so this layout must define that shared id.
        TextView title = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView des = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        // Protected, unlike most getters here, so only the base render or a subclass reads the
        // discount tag.
        TextView costV = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return costV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getBtnTV, so the click target and the action button are one view; changing
        // the button id also moves where clicks are taken.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }


    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style has no separate banner image view; banner content is
        // drawn through the render set in initBannerRender instead.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // No cast is needed here because findViewById infers the TextView return type from the
        // assignment.
        TextView btn = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is looked up at this moment, so if advanced_view_container is absent
        // from the layout the render is built with a null container.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tag = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so any view type under close_btn works without a cast.
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ViewGroup getShakeContainer(){
        long startTime = System.currentTimeMillis();
        // The cast requires fl_shake_group to be a ViewGroup; a null result passes through
        // unchanged when the id is absent.
        ViewGroup shakeContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }
}
