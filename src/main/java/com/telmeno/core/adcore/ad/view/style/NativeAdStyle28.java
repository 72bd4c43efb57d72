/*
 * Binds the style-28 native ad layout to the BaseFeedRender slots, finding the icon, title, tag,
 * button, description, image area and close button by id in mAdContainer. It also adds an
 * AdMarqueeView. The constructor finds that view once, sets it to alternate mode with two
 * three-entry color arrays, and keeps it in mAdMarqueeView. setDisplayMarquee later shows or hides
 * that same view after the base version has run. The button is the click view, and no banner
 * render is created here, unlike styles 27 and 3.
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

import unnamed.ViewVisibilityUtils;

public class NativeAdStyle28 extends BaseFeedRender {

    /**
     * Set once in the constructor and reused by setDisplayMarquee; holds null when the layout has
     * no adMarqueeView.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle28(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Runs after super(...), so it depends on mAdContainer already holding the layout's views
        // by the time the base constructor returns.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // When the id is absent, configuration is skipped. When it is present, the view must be an
        // AdMarqueeView or the casts below throw ClassCastException. setColors receives two arrays
        // of three color ints each.
        if(mAdMarqueeView != null) {
            ((AdMarqueeView) mAdMarqueeView).setMode(AdMarqueeView.MODE_ALTERNATE);
            ((AdMarqueeView) mAdMarqueeView).setColors(new int[]{0xff3adcff, 0xfff74dff, 0xff49ff41},
                    new int[]{0xffff5959, 0xfff3ff32, 0xff4bfffc});
        }
    }

    /**
     * Calls the base version first and then toggles the marquee through ViewVisibilityUtils, so
     * one flag drives both the base handling and this view.
     */
    @Override
    public void setDisplayMarquee(boolean display) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setDisplayMarquee(display);
        if(display){
            ViewVisibilityUtils.show(mAdMarqueeView);
        }else{
            ViewVisibilityUtils.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Left empty, so this style sets no banner render and nothing here wraps the fl_ad_img group
     * from getBannerContainer.
     */
    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_28;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Only this style among these four overrides getIconIV, supplying the tv_ad_icon view.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.tv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_desc);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Uses the same id as getBtnTV, so the button, not the whole container, is the view handed
     * back as the click target.
     */
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No single banner ImageView in this layout, so getBannerIV returns null.
     */
    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Image area of the card; initBannerRender is empty, so no banner render is attached to it by
     * this class.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Unlike style 27, this layout has a close button, found through close_btn; the result is null
     * if the id is absent.
     */
    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315557L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
