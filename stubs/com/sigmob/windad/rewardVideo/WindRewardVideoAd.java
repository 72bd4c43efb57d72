/*
 * Stand-in for the Sigmob ad SDK's reward video ad (com.sigmob.windad), which can't be had here.
 * loadAd() fetches nothing: it reports onRewardAdLoadSuccess (or, with WindAds.failLoads set,
 * onRewardAdLoadError). show() puts nothing on screen: it reports onRewardAdPlayStart and, as nothing
 * stays up, onRewardAdClosed. No play end and no reward are reported. Callbacks are posted on the
 * main looper.
 */
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindRewardVideoAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                listener.onRewardAdLoadError(new WindAdError(WindAds.FAIL_CODE, WindAds.FAIL_MESSAGE), placementId());
                return;
            }
            ready = true;
            listener.onRewardAdLoadSuccess(placementId());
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
                listener.onRewardAdPlayStart(placementId());
                listener.onRewardAdClosed(placementId());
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
