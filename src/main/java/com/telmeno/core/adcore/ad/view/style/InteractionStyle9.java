/*
 * Supplies the base render with the views of another ad layout, adding a spinning light view and a
 * pulsing bottom button, both started in the constructor. It installs its own countdown renderer,
 * which writes a count-based or a fixed text into the countdown view. After the base fills in the
 * ad data, setNativeDate rewrites the button text with a decoded pattern replacement and trims one
 * trailing line break. No title view is given to the base.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractNativeAd;
import unnamed.CountdownRendererBase;

public class InteractionStyle9 extends BaseInteractionRender {
    /**
     * Found once so the animation, getBtnTV, getClickView and setNativeDate all use the same
     * button.
     */
    private final TextView mAdBtn;

    public InteractionStyle9(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mAdBtn = mAdContainer.findViewById(R.id.bottom_btn);

        View lightView = mAdContainer.findViewById(R.id.fo_light);
        // Turns the light view a full 360 degrees around its centre every 6000 ms; the linear
        // interpolator keeps the speed constant, so the repeats join without a pause.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        lightView.startAnimation(rotateAnimation);

        // Same pulse as the button in the other styles: 90% to 105% and back, 200 ms each way,
        // without end.
        Animation scaleAnimation = new ScaleAnimation(
                0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        mAdBtn.setAnimation(scaleAnimation);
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
        // No title view is returned for this layout.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdBtn;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.sub_title);
    }

    @Override
    public View getClickView() {
        return mAdBtn;
    }

    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_interction_style_9;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }


    /**
     * Count-aware text for the countdown view; the view is held by the base class and read back
     * through getTextView.
     */
    public static class CountdownTimeRender extends CountdownRendererBase {

        CountdownTimeRender(TextView countdownTV) {
            super(countdownTV);
        }

        @Override
        public void render(int countdownCount) {
            TextView countdownTV = getTextView();
            // With no countdown view in the layout, rendering does nothing.
            if (countdownTV != null) {
                // A positive count is formatted into a decoded pattern; zero or a negative count
                // shows a fixed decoded text instead.
                if (countdownCount > 0) {
                    countdownTV.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Integer.valueOf(countdownCount)));
                } else {
                    countdownTV.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    @Override
    protected void initCountdownRender() {
        // Replaces the base's countdown renderer with this one, bound to the countdown view looked
        // up at this call.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> nativeAd) {
        // The base handling runs first, so the button text set below is applied after it.
        super.setNativeDate(nativeAd);
        String btnTxt = nativeAd.getButtonText();
        // Only a button text longer than two characters is rewritten; shorter or null texts are
        // left as the base handled them.
        if (mAdBtn != null && btnTxt !=null && btnTxt.length() > 2) {
            String res = StringDecoder.decode(new byte[]{}, new byte[]{});
            // replaceAll treats the first decoded string as a regular expression and applies it to
            // the text read again from the ad.
            btnTxt = nativeAd.getButtonText().replaceAll(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // drop a single trailing line break
            if (btnTxt.lastIndexOf("\n") == btnTxt.length() - 1) {
                btnTxt = btnTxt.substring(0, btnTxt.length()-1);
            }
            mAdBtn.setText(btnTxt);

        }
    }
}
