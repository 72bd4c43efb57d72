/*
 * Stand-in for the Kuaishou ad SDK's load manager (com.kwad.sdk), which can't be had here. Every load
 * fetches nothing: it hands back blank ads (scene.adNum of them, splash: one) through the listener the
 * caller passed, posted on the main looper. The bid token is blank. loadContentPage hands back a blank
 * content page (see KsContentPage).
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    KsLoadManager() {
    }

    public String getBidRequestToken(KsScene scene) {
        return "";
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage();
    }

    /**
     * No loader in this stub ever calls onError, unlike the Kuaishou SDK, whose loads can fail and
     * report it there; a null listener makes the call do nothing.
     */
    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        if (listener != null) {
            post(() -> listener.onDrawAdLoad(blank(scene, KsDrawAd::new)));
        }
    }

    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        if (listener != null) {
            post(() -> listener.onFeedAdLoad(blank(scene, KsFeedAd::new)));
        }
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        if (listener != null) {
            post(() -> listener.onNativeAdLoad(blank(scene, KsNativeAd::new)));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        if (listener != null) {
            post(() -> {
                List<KsFullScreenVideoAd> ads = blank(scene, KsFullScreenVideoAd::new);
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            });
        }
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        if (listener != null) {
            post(() -> {
                List<KsRewardVideoAd> ads = blank(scene, KsRewardVideoAd::new);
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        if (listener != null) {
            post(() -> {
                List<KsInterstitialAd> ads = blank(scene, KsInterstitialAd::new);
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            });
        }
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (listener != null) {
            post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(new KsSplashScreenAd());
            });
        }
    }

    /**
     * A null scene or an adNum of zero or less still yields one blank ad, so every load here
     * succeeds with at least one ad.
     */
    private static int count(KsScene scene) {
        return scene != null && scene.adNum > 0 ? scene.adNum : 1;
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    private static <T> List<T> blank(KsScene scene, java.util.function.Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < count(scene); i++) {
            ads.add(make.get());
        }
        return ads;
    }
}
