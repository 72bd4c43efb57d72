/*
 * Describes one interstitial ad layout to BaseInteractionRender and animates it. The constructor
 * starts two endless animations: a light background view turning once every three seconds about
 * its centre, and the ad button pulsing in size. That button is looked up once and cached in
 * mAdBtn, which serves as both the button text view and the click view; the title and banner image
 * getters return null. setNativeDate lets the base class bind the ad, then rewrites the button
 * text with a replaceAll and drops one trailing newline. initCountdownRender installs the nested
 * CountdownTimeRender on the countdown view; it writes the seconds as HTML text and hides the view
 * once seconds fall below zero.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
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
import unnamed.ViewVisibilityUtils;

public class InteractionStyle5 extends BaseInteractionRender {
    /**
     * Set once in the constructor and never changed; null when the container has no R.id.ad_btn,
     * in which case getBtnTV and getClickView return null and no pulse runs.
     */
    private TextView mAdBtn;

    public InteractionStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Looked up right after super; if the container holds no R.id.light_bg at this point, no
        // rotation is started.
        View lightBg = mAdContainer.findViewById(R.id.light_bg);
        if (lightBg != null) {
            // Pivot values of 0.5 relative to the view itself put the turning point at its centre;
            // the angle runs from 0 to 360 degrees.
            @SuppressLint("ResourceType") RotateAnimation rotateAnimation =
                    new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                            0.5f);
            // One full turn takes 3000 ms and, with INFINITE, repeats until the view's animation
            // is cleared.
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            /*设置匀速播放*/
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            // Linear pacing keeps the turning speed constant; the default
            // AccelerateDecelerateInterpolator would slow down at the end of each turn and make a
            // visible pause.
            rotateAnimation.setInterpolator(linearInterpolator);
            lightBg.startAnimation(rotateAnimation);
        }
        mAdBtn = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        if (mAdBtn != null) {
            // Scales from 70% to 105% of the button's size on both axes, about its centre.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            // REVERSE with INFINITE plays 0.7 to 1.05 and then back from 1.05 to 0.7; with 200 ms
            // per leg one full pulse lasts 400 ms.
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation to the view; start() then schedules it to
            // begin on the next frame that is drawn.
            mAdBtn.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }

    }

    @Override
    protected void initCountdownRender() {
        long l = System.currentTimeMillis();
        // Built from getCountdownTV, which may return null; render checks for a null view before
        // setting text.
        setCountdownTimeRender(new CountdownTimeRender(getCountdownTV()));
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long l = System.currentTimeMillis();
        TextView viewById = (TextView) mAdContainer.findViewById(R.id.countdown_tv);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewById;
    }

    @Override
    public View getCloseBtn() {
        long l = System.currentTimeMillis();
        View viewById = mAdContainer.findViewById(R.id.close_btn);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewById;
    }

    @Override
    public TextView getAdTitleTV() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // This layout has no title view; null tells the caller there is none to fill.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long l = System.currentTimeMillis();
        ImageView viewById = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewById;
    }

    @Override
    public TextView getBtnTV() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns the cached button from the constructor, not a fresh lookup.
        return mAdBtn;
    }

    @Override
    public TextView getDesTV() {
        long l = System.currentTimeMillis();
        TextView viewById = (TextView) mAdContainer.findViewById(R.id.ad_des);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewById;
    }

    @Override
    public View getClickView() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Same object as getBtnTV, so the pulsing button is both the text view and the click
        // target.
        return mAdBtn;
    }

    @Override
    public ImageView getBannerIV() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long l = System.currentTimeMillis();
        int quickLaunchNativeStyle5 = R.layout.ssdk_interction_style_5;
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return quickLaunchNativeStyle5;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long l = System.currentTimeMillis();
        ViewGroup viewById = (ViewGroup) mAdContainer.findViewById(R.id.banner_container);
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewById;
    }

    @Override
    protected int getImageStyle() {
        long l = System.currentTimeMillis();
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return 1;
    }

    @Override
    public void setNativeDate(AbstractNativeAd<?> info) {
        long l = System.currentTimeMillis();
        super.setNativeDate(info);
        // Read after the base binding, so whatever the text is rewritten to below replaces the
        // text the base class may have set on mAdBtn.
        String adBtn = info.getButtonText();

        // Only text longer than two characters is rewritten; null or shorter text leaves the
        // button as the base class left it.
        if(mAdBtn != null && adBtn != null && adBtn.length() > 2) {
            adBtn = info.getButtonText();
            // replaceAll takes its first argument as a regular expression and its second as a
            // replacement string in which "$" and "\" have special meaning.
            adBtn = adBtn.replaceAll(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Matches only when the very last character is a newline: for "Go\n" the length is 3
            // and lastIndexOf gives 2, so it becomes "Go". Only one trailing newline is removed.
            if (adBtn.lastIndexOf("\n") == (adBtn.length() - 1)) {
                adBtn = adBtn.substring(0, adBtn.length() - 1);
            }
            mAdBtn.setText(adBtn);
        }
        long time = System.currentTimeMillis() - l;
        if (time > 1696927315550L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Countdown display for this style; the text view it writes to is passed to the base renderer
     * and read back with getTextView.
     */
    public static class CountdownTimeRender extends CountdownRendererBase {
        CountdownTimeRender(TextView countdownTimeTV) {
            super(countdownTimeTV);
        }

        @Override
        public void render(int seconds) {
            long l = System.currentTimeMillis();
            TextView textView = getTextView();
            if (textView != null) {
                // String.format puts the seconds into a format pattern, and Html.fromHtml turns
                // any markup in the result into styled text.
                textView.setText(Html.fromHtml(String.format(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                        , seconds)));
            }
            // For negative seconds the text is still set first, then the view is hidden.
            if (seconds < 0) {
                ViewVisibilityUtils.hide(textView);
            }
            long time = System.currentTimeMillis() - l;
            if (time > 1696927315550L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
