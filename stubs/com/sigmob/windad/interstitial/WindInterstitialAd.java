/*
 * Stand-in for the Sigmob ad SDK's interstitial ad (com.sigmob.windad), which can't be had here.
 * loadAd() fetches nothing: it reports onInterstitialAdLoadSuccess (or, with WindAds.failLoads set,
 * onInterstitialAdLoadError). show() puts nothing on screen: it reports onInterstitialAdPlayStart and,
 * as nothing stays up, onInterstitialAdClosed. No play end is reported. Callbacks are posted on the
 * main looper.
 */
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindInterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (WindAds.failLoads) {
                listener.onInterstitialAdLoadError(new WindAdError(WindAds.FAIL_CODE, WindAds.FAIL_MESSAGE), placementId());
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(placementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        if (!ready) {
            return;
        }
        ready = false;
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(placementId());
                listener.onInterstitialAdClosed(placementId());
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
    }

    private String placementId() {
        return request == null ? "" : request.getPlacementId();
    }
}
