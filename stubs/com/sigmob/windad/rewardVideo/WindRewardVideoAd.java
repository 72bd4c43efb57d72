/*
 * Stand-in for the Sigmob ad SDK's reward video ad (com.sigmob.windad), which can't be had here. loadAd()
 * fetches nothing: it reports onRewardAdLoadSuccess. show() puts nothing on screen: it reports
 * onRewardAdPlayStart and, as nothing stays up, onRewardAdClosed. No play end and no reward are reported.
 * Callbacks are posted on the main looper.
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindLoadableAd;

import java.util.Map;

public class WindRewardVideoAd extends WindLoadableAd {

    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded(String placementId) {
        listener.onRewardAdLoadSuccess(placementId);
    }

    public void show(Map<String, String> options) {
        if (!takeReady()) {
            return;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onRewardAdPlayStart(placementId());
                listener.onRewardAdClosed(placementId());
            }
        });
    }
}
