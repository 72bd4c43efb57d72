/*
 * Stand-in for the Tencent GDT interstitial ad, pop-up and full-screen (com.qq.e), which can't be had here
 * (see GDTAdSdk). loadAD / loadFullScreenAD post onADReceive. show / showFullScreenAD play a blank video
 * that ends at once: they post onADOpened, onADExposure, the media listener's onVideoStart and
 * onVideoComplete (if one is set), then onADClosed. ECPM 0, level "", empty extra info; video settings are
 * not used; win/loss notices are dropped.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public class UnifiedInterstitialAD implements IBidding {

    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.listener = listener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        GDTAdSdk.runOnMain(listener::onADReceive);
    }

    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void play() {
        GDTAdSdk.runOnMain(() -> {
            listener.onADOpened();
            listener.onADExposure();
            UnifiedInterstitialMediaListener media = mediaListener;
            if (media != null) {
                media.onVideoStart();
                media.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
    }
}
