/*
 * Part of the Sigmob stand-in (com.sigmob.windad): what the splash, interstitial and reward video ads
 * share. loadAd() fetches nothing: on the main looper it reports a load success to the ad's listener;
 * the ad is then ready for one show.
 */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

public abstract class WindLoadableAd {

    protected final Handler main = new Handler(Looper.getMainLooper());
    private final WindAdRequest request;
    private boolean ready;

    protected WindLoadableAd(WindAdRequest request) {
        this.request = request;
    }

    /** False while no listener is set: a load then reports nothing. */
    protected abstract boolean hasListener();

    protected abstract void reportLoaded(String placementId);

    protected String placementId() {
        return request.getPlacementId();
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        main.post(() -> {
            if (!hasListener()) {
                return;
            }
            ready = true;
            reportLoaded(placementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** True once, when a loaded ad is shown. */
    protected boolean takeReady() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
    }
}
