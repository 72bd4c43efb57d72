package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The splash "click eye": after a Pangle splash, its view shrinks into a small window in a corner of
 * the container. Holds the splash being shrunk and whether the small window is up.
 */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private static final long ANIMATION_MS = 300L;
    private static final float EYE_SCALE = 0.3f;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean showing;

    /**
     * Told when the shrink starts (with the height the small window gets) and when it is done.
     */
    public interface AnimationCallback {
        void onStart(int height);

        void onFinish();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public synchronized boolean isShowing() {
        return showing;
    }

    public synchronized void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * Shrinks {@code view} towards the bottom right corner of {@code container}.
     */
    public void startAnimation(final View view, final ViewGroup container, final AnimationCallback callback) {
        if (view == null || container == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        int eyeHeight = Math.round(view.getHeight() * EYE_SCALE);
        if (callback != null) {
            callback.onStart(eyeHeight);
        }
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        view.animate()
                .scaleX(EYE_SCALE)
                .scaleY(EYE_SCALE)
                .setDuration(ANIMATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        container.addView(view);
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                })
                .start();
    }

    /**
     * Forgets the splash; the small window is down.
     */
    public synchronized void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        showing = false;
    }
}
