/*
 * Supplies native ad style 10, which adds an optional marquee view to the standard role lookups of
 * the base feed render. The constructor finds the marquee in mAdContainer, gives it the style
 * number as its mode, picks colors for styles 2 and 3, and hides it. setDisplayMarquee then shows
 * or hides it on request after passing the flag to the base class. Icon, title and banner image
 * are null in this layout. The description comes from tv_ad_title, and the button and click target
 * share tv_ad_btn; banner content is drawn by an AdvancedBannerRender inside fl_ad_img.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle10 extends BaseFeedRender {

    /**
     * Held as a plain View and cast to AdMarqueeView only where its mode and colors are set; it
     * stays null when the layout has no adMarqueeView.
     */
    private final View mAdMarqueeView;


    public NativeAdStyle10(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);
        // mAdContainer is read right after super returns, so this lookup depends on it being
        // usable once the base constructor finishes.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null) {
            ((AdMarqueeView)mAdMarqueeView).setMode(style);

            // Style 2 passes one array of two identical colors, style 3 passes two arrays of three
            // colors each, and any other style leaves the marquee's colors as they are.
            if (style == 2) {
                ((AdMarqueeView)mAdMarqueeView).setColors(new int[]{0xffff9cb1,0xffff9cb1});
            } else if (style == 3) {
                ((AdMarqueeView)mAdMarqueeView).setColors(new int[]{0xff3adcff,0xfff74dff,0xff49ff41},new int[]{0xffff5959,0xfff3ff32,0xff4bfffc});
            }
            // Hidden at construction whatever the style, so the marquee appears only after
            // setDisplayMarquee(true).
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    public void setDisplayMarquee(boolean show){
        long startTime = System.currentTimeMillis();
        // The flag reaches the base class before this style changes the marquee's visibility.
        super.setDisplayMarquee(show);
        if(show){
            ViewVisibilityUtils.show(mAdMarqueeView);
        }else{
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this layout has no icon view.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this layout has no title view; the text under tv_ad_title is used
        // as the description instead.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tag = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btn = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btn;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description is read from tv_ad_title, so this id carries the description role
        // despite its name.
        TextView des = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return des;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is the same view getBtnTV returns, looked up again by the same
        // tv_ad_btn id.
        View clickView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because banner content goes into getBannerContainer through the render set
        // in initBannerRender.
        return  null;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // fl_ad_img holds the banner render's output; initBannerRender calls this, so a missing id
        // hands the render a null container.
        ViewGroup container = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public ViewGroup getShakeContainer(){
        long startTime = System.currentTimeMillis();
        ViewGroup shakeContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }
}
