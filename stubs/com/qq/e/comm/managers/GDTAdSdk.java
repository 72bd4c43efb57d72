/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which can't be had here.
 * Its loaders (NativeUnifiedAD, NativeExpressAD, UnifiedBannerView, UnifiedInterstitialAD, RewardVideoAD,
 * SplashAD) make no network call: each load hands back a blank ad (empty strings, no images, 0 values,
 * empty extra info) through the caller's listener, posted on the main looper like the SDK's callbacks.
 * Views (banner, express, splash, media) are plain FrameLayouts. Exposure is reported when the code shows
 * the ad (its view or bound container attached to a window, show(activity), showAd(container)), click when a
 * bound view is clicked. Full-screen, interstitial and reward ads play a blank video that ends at once.
 * getGDTAdManger().getBuyerId hands back an opaque id (a random UUID made once per process) for S2S bidding.
 *
 * runOnMain and whenAttached are this stand-in's own plumbing for the com.qq.e classes.
 */
package com.qq.e.comm.managers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {

    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static final class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        private Manager() {
        }

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }
    }

    /** Stand-in plumbing: posts r on the main looper. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Stand-in plumbing: runs r (posted) once the view is attached to a window, i.e. on screen. */
    public static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            runOnMain(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                runOnMain(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
