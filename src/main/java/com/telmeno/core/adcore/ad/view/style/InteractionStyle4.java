/*
 * Describes one interstitial ad layout to BaseInteractionRender. getAdContainerLayout gives the
 * layout resource, and each getter looks up one child of mAdContainer by resource id, returning
 * null when the layout has no view with that id. getBtnTV and getClickView both resolve R.id.btn,
 * so one view shows the button text and also takes the click. setNativeDate lets the base class
 * bind the ad first, then hands the banner image view, when present, to a new InnerBuyPresenter
 * that renders the same ad. getImageStyle reports style 1.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.InnerBuyPresenter;

import unnamed.AbstractNativeAd;

/**
 * Holds no state of its own; every getter runs a fresh findViewById on the inherited mAdContainer,
 * so each call reflects the view tree as it is at that moment.
 */
public class InteractionStyle4 extends BaseInteractionRender {

    public InteractionStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long l = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with this id is not a TextView; a missing
        // id just yields null.
        TextView textview = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textview;
    }

    @Override
    public View getCloseBtn() {
        long l = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any kind of view in the layout.
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        // The cast requires the view with R.id.banner_container to be a ViewGroup; null if the
        // layout lacks it.
        ViewGroup viewGroup = (ViewGroup)mAdContainer.findViewById(R.id.banner_container);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long l = System.currentTimeMillis();
        // Null when the layout has no R.id.little_icon; callers must allow for that.
        ImageView imageview = (ImageView) mAdContainer.findViewById(R.id.little_icon);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return imageview;
    }

    @Override
    public TextView getAdTitleTV() {
        long l = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.title);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long l = System.currentTimeMillis();
        // The ad tag must be an ImageView in this layout, or the cast fails.
        ImageView adLogo = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adLogo;
    }

    @Override
    public TextView getBtnTV() {
        long l = System.currentTimeMillis();
        // Same id that getClickView returns, so the view that shows the button text is also the
        // click target.
        TextView textView = (TextView) mAdContainer.findViewById(R.id.btn);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long l = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.des);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long l = System.currentTimeMillis();
        // Returns the very view getBtnTV returns, typed as View.
        View btn = mAdContainer.findViewById(R.id.btn);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return btn;
    }

    @Override
    public ImageView getBannerIV() {
        long l = System.currentTimeMillis();
        // The banner image comes from R.id.banner_2; setNativeDate depends on this getter to find
        // the view it renders into.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.banner_2);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return view;
    }

    @Override
    public int getAdContainerLayout() {
        long l = System.currentTimeMillis();
        // Layout resource id for this style, returned unchanged on every call.
        int quickLaunchNativeStyle4 = R.layout.ssdk_interction_style_4;
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return quickLaunchNativeStyle4;
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> info) {
        long l = System.currentTimeMillis();
        // The base binding runs first; only after it does the banner image get its own rendering,
        // so that step acts on a view the base class has already handled.
        super.setNativeDate(info);
        ImageView bannerIV = getBannerIV();
        // getBannerIV returns null when R.id.banner_2 is absent; the presenter step is then
        // skipped and the rest of the binding still stands.
        if(bannerIV != null) {
            // A new presenter is built on each call and not kept, so nothing carries over between
            // two ads bound to the same view.
            InnerBuyPresenter innerBuyPresenter = new InnerBuyPresenter(bannerIV);
            innerBuyPresenter.render(info);
        }
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Fixed value 1 for every ad, whatever the ad data holds.
        return 1;
    }
}
