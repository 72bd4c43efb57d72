/*
 * Supplies a third interstitial layout to BaseInteractionRender. It looks up the icon, close
 * button, title, ad tag, action text, description, click view and banner container in
 * mAdContainer, each by its own id. It has no countdown view and no banner image, so those getters
 * return null. Unlike styles 11 and 12, it caches no views and starts no animation.
 * initBannerRender runs the base step and then sizes a status bar spacer view to the status bar
 * height.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.StatusBarUtils2;

/**
 * 没有间隔时间的插屏
 */
public class InteractionStyle13 extends BaseInteractionRender {
    public InteractionStyle13(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }


    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        // Icon lookup, which returns null if the layout lacks iv_ad_icon.
        ImageView iconIv = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIv;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        // This close button id differs from the close_btn id that styles 11 and 12 use.
        View closeBtn = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView titleTv = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleTv;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView adTag = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // The action text lives in tv_action_text, a different view from the click view looked up
        // below.
        TextView btnTv = (TextView) mAdContainer.findViewById(R.id.tv_action_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTv;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView desTv = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTv;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The click target is its own view found by id, not the action text view.
        View clickView = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null: this layout has no banner image view.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // Layout for this style. It must contain tv_status_bar for initBannerRender, while any
        // other missing id only makes its getter return null.
        int layout = R.layout.ssdk_interction_style_13;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // The base banner setup runs before the status bar spacer is sized.
        super.initBannerRender();
        // This view must exist and already have layout params, or the next line fails on null.
        View statusBar = mAdContainer.findViewById(R.id.tv_status_bar);
        // The height is the value StatusBarUtils2 reads from the context's resources. It is
        // written straight into the spacer's existing layout params.
        statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(getContext().getResources());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    protected int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315549L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant 1, as in styles 11 and 12.
        return 1;
    }

}
