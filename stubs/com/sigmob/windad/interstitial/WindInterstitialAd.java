/*
 * Stand-in for the Sigmob ad SDK's interstitial ad (com.sigmob.windad), which can't be had here. loadAd()
 * fetches nothing: it reports onInterstitialAdLoadSuccess. show() puts nothing on screen: it reports
 * onInterstitialAdPlayStart and, as nothing stays up, onInterstitialAdClosed. No play end is reported.
 * Callbacks are posted on the main looper.
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.WindLoadableAd;

import java.util.Map;

public class WindInterstitialAd extends WindLoadableAd {

    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded(String placementId) {
        listener.onInterstitialAdLoadSuccess(placementId);
    }

    public void show(Map<String, String> options) {
        if (!takeReady()) {
            return;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(placementId());
                listener.onInterstitialAdClosed(placementId());
            }
        });
    }
}
