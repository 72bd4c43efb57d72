/*
 * Stand-in for the Sigmob ad SDK's splash request (com.sigmob.windad), which can't be had here.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId);
    }

    public void setDisableAutoHideAd(boolean disable) {
    }

    public void setFetchDelay(int seconds) {
    }
}
