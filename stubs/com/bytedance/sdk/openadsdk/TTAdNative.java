/*
 * Stand-in for the Pangle/CSJ ad loader (TTAdNative and its load listeners), which can't be had here
 * (see TTAdSdk). Each load makes no network call: it posts on the main looper either the listener's
 * success callback with blank ads (as many as the AdSlot asks for, at least one) or, while
 * TTAdSdk.failLoads is true, its error callback (code 20001).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.count(); i++) {
                ads.add(new TTNativeAd());
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.count(); i++) {
                ads.add(new TTFeedAd());
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.count(); i++) {
                ads.add(new TTDrawFeedAd());
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.count(); i++) {
                ads.add(new TTNativeExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                listener.onSplashLoadFail(new CSJAdError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
