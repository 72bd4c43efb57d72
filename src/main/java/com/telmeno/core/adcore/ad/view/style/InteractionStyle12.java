/*
 * Renders a second interstitial layout through BaseInteractionRender overrides. It shares the view
 * lookups, the pulsing bottom button and the button-text step with style 11, and adds its own
 * countdown rendering. The constructor caches the bottom button, a countdown title row and a scene
 * title image from mAdContainer, which the base constructor must already have set.
 * initCountdownRender installs a CountdownTimeRender bound to the countdown TextView. Each render
 * call shows the remaining seconds while they are positive and, once they reach zero, hides the
 * title row and shows the image instead.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

import unnamed.AbstractNativeAd;
import unnamed.CountdownRendererBase;

public class InteractionStyle12 extends BaseInteractionRender {
    /**
     * Cached in the constructor and read by the pulse animation, getClickView and setNativeDate.
     */
    private TextView mBottomBtn;
    /**
     * Row hidden by CountdownTimeRender when the countdown ends. It must exist in the layout, or
     * that step fails on null.
     */
    private LinearLayout llCountdownTitle;
    /**
     * Image made visible in place of the countdown row when the countdown ends; the same null rule
     * as the row applies.
     */
    private ImageView sceneTitleIv;
    public InteractionStyle12(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        mBottomBtn = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        llCountdownTitle = (LinearLayout) mAdContainer.findViewById(R.id.ll_countdown_title);
        sceneTitleIv = (ImageView) mAdContainer.findViewById(R.id.scene_title_iv);
        // Same pulse as style 11: it scales from 90% to 100% around the button's centre for 200 ms
        // each way, reversed and repeated forever, so one pulse lasts 400 ms.
        ScaleAnimation anim = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);
        // Calling start after attaching the animation makes the pulse begin on the next drawn
        // frame.
        mBottomBtn.setAnimation(anim);
        anim.start();
    }

    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        // The countdown render below is bound to this view. A null here, from a missing id, makes
        // every render call do nothing.
        TextView countdownTv = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownTv;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this layout has no icon view; the title and banner image getters below do the
        // same.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView adTag = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // Uses the same id as the cached mBottomBtn, but looks it up fresh on every call.
        TextView btnTv = (TextView) mAdContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTv;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView desTv = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_sub_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTv;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The cached pulsing button is the click target.
        TextView clickView = mBottomBtn;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // Layout for this style. Besides the ids the getters use, it must hold bottom_btn,
        // ll_countdown_title and scene_title_iv for the constructor and the end of the countdown.
        int layout = R.layout.ssdk_interction_style_12;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    protected void initCountdownRender() {
        long start = System.currentTimeMillis();
        // Replaces the countdown render with the inner class below. getCountdownTV runs once here,
        // and its result is handed to the render's constructor.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant 1, as in styles 11 and 13.
        return 1;
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> data) {
        long start = System.currentTimeMillis();
        // The base class runs first and the button text is set afterwards, so this is the last
        // text written to the button in this call; null data skips the text step.
        super.setNativeDate(data);
        if (data != null) {
            mBottomBtn.setText(data.getButtonText());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1696927315548L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Declared as an inner, non-static class so that render can reach the outer llCountdownTitle
     * and sceneTitleIv fields.
     */
    private class CountdownTimeRender extends CountdownRendererBase {
        CountdownTimeRender(TextView mTextView) {
            super(mTextView);
        }

        @Override
        public void render(int curSeconds) {
            long start = System.currentTimeMillis();
            TextView tv = getTextView();
            // With no text view nothing happens, not even the end-of-countdown swap, so the row
            // stays visible at zero.
            if(tv != null) {
                // Example: curSeconds 5 puts 5 into the text. A value of 0, or any negative value,
                // takes the else branch and swaps the row for the image; calling render again at
                // zero sets the same visibilities and changes nothing.
                if (curSeconds > 0) {
                    // String.format fills curSeconds into the pattern that StringDecoder returns.
                    tv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), curSeconds));
                } else { //倒计时结束隐藏任务信息
                    llCountdownTitle.setVisibility(View.GONE);
                    sceneTitleIv.setVisibility(View.VISIBLE);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1696927315548L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
