/*
 * Stand-in for the Sigmob ad SDK's splash request (com.sigmob.windad), which can't be had here.
 * It keeps what the loader sets.
 */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {

    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private boolean disableAutoHideAd;
    private int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }

    String getPlacementId() {
        return placementId;
    }
}
