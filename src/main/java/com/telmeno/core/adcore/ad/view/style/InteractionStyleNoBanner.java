/*
 * Supplies the base render with the views of an ad layout that shows no banner: the banner setup
 * step is left empty and the banner container is an empty frame. The whole bottom container is
 * reported as the click view. After the base fills in the ad data, a second small icon, title and
 * subtitle in the layout are filled from the same ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.AbstractNativeAd;
import unnamed.ImageLoaderHelper;

public class InteractionStyleNoBanner extends BaseInteractionRender {

    public InteractionStyleNoBanner(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.iv_close);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return null;
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_view);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        // The whole bottom container, not just the button text view, is reported as the click
        // area.
        return mAdContainer.findViewById(R.id.bottom_container);
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_6;
    }

    @Override
    public ViewGroup getBannerContainer() {
        // Returns the empty frame container as the banner container.
        return mAdContainer.findViewById(R.id.fl_empty_ad_container);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.icon);
    }


    // this style shows no banner
    @Override
    protected void initBannerRender() { }

    @Override
    public void setNativeDate(AbstractNativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);

        // The base call above runs even for a null ad; only the extra views are skipped.
        if (nativeAd != null) {
            // The icon is loaded through Universal Image Loader's shared instance with the
            // helper's default options, and the second title and subtitle views repeat the ad's
            // title and description.
            ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(),
                    ((ImageView) mAdContainer.findViewById(R.id.iv_app_icon_small)), ImageLoaderHelper.getDefaultOptions());
            ((TextView) mAdContainer.findViewById(R.id.title_2)).setText(nativeAd.getTitle());
            ((TextView) mAdContainer.findViewById(R.id.sub_title_2)).setText(nativeAd.getDescription());
        }
    }
}
