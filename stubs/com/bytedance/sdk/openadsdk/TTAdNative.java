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
import java.util.function.Supplier;

/**
 * Unlike the SDK, loads here read nothing from the AdSlot but the ad count and the express size,
 * so the code id and other request settings never change what comes back.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        load(listener::onError, () -> listener.onNativeAdLoad(blank(adSlot, TTNativeAd::new)));
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        load(listener::onError, () -> listener.onFeedAdLoad(blank(adSlot, TTFeedAd::new)));
    }

    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        load(listener::onError, () -> listener.onDrawFeedAdLoad(blank(adSlot, TTDrawFeedAd::new)));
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
        load(listener::onError, () -> listener.onNativeExpressAdLoad(
                blank(adSlot, () -> new TTNativeExpressAd(context, adSlot))));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        load(listener::onError, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load(listener::onError, () -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout argument is ignored, and the result is posted at once. In the SDK, the timeout
     * bounds how long a splash load may take before it is reported as failed.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        load((code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)), () -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(context));
        });
    }

    /** Posts the error while TTAdSdk.failLoads is set at the call, else the loaded ads. */
    private static void load(ErrorListener onError, Runnable deliver) {
        final boolean fail = TTAdSdk.failLoads;
        TTAdSdk.post(() -> {
            if (fail) {
                onError.onError(TTAdSdk.FAIL_CODE, TTAdSdk.FAIL_MSG);
            } else {
                deliver.run();
            }
        });
    }

    private static <T> List<T> blank(AdSlot adSlot, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.count(); i++) {
            ads.add(make.get());
        }
        return ads;
    }

    private interface ErrorListener {
        void onError(int code, String message);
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
