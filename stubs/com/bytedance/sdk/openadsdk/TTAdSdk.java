/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here.
 * getAdManager() hands out TTAdNative loaders that make no network call: every load hands back blank ads
 * (empty strings, no images, 0 values; express sizes are the ones the caller put in its AdSlot) through the
 * caller's listener, posted on the main looper like the SDK's callbacks. Express and splash views are plain
 * FrameLayouts. Show is reported when the code shows the ad (express view or native container attached to a
 * window, showXxx(activity), showSplashView), click when a registered view is clicked. Full-screen and reward
 * ads play a blank video that ends at once: show, video complete, (reward verified), close.
 *
 * Test switch: TTAdSdk.failLoads. While it is true, every load reports the listener's error callback with
 * code 20001 and message "stand-in: no ad (TTAdSdk.failLoads)" (loadSplashAd: onSplashLoadFail with a
 * CSJAdError of that code and message). Set it back to false to load again.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class TTAdSdk {

    /** Test switch: while true, loads fail (see the file header). */
    public static volatile boolean failLoads;

    static final int FAIL_CODE = 20001;
    static final String FAIL_MSG = "stand-in: no ad (TTAdSdk.failLoads)";

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r (posted) once the view is attached to a window: the moment an ad view is on screen. */
    static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
