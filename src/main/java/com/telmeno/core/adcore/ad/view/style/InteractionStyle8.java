/*
 * Supplies the base render with the views of one ad layout found in mAdContainer, which the base
 * constructor must already have set because the constructor uses it straight after super. The
 * bottom button is found once, set pulsing from the constructor, and returned both as the button
 * text view and as the click view. Each other getter looks its view up again on every call.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;

public class InteractionStyle8 extends BaseInteractionRender {
    /**
     * Cached so that the animation, getBtnTV and getClickView all refer to the same view.
     */
    private final TextView mBtn;
    public InteractionStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mBtn = mAdContainer.findViewById(R.id.bottom_btn);

        // Scales between 90% and 105% around the view's centre; with REVERSE and INFINITE each 200
        // ms leg alternates, e.g. 0.9 to 1.05 in 200 ms, then back to 0.9 in the next 200 ms,
        // forever.
        Animation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation to the button; start() then sets it to begin on
        // the next drawn frame.
        mBtn.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getCountdownTV() {
        return mAdContainer.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.icon);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    @Override
    protected int getImageStyle() {
        return 1;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mBtn;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        // Only the button, not the whole container, is reported as the click view.
        return getBtnTV();
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_8;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }
}
