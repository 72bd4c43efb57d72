/*
 * Part of the Sigmob stand-in (com.sigmob.windad): what the splash, interstitial, reward video and
 * native ad requests share, as in the SDK. It keeps the placement id the ads report back.
 */
package com.sigmob.windad;

public class WindAdRequest {

    private final String placementId;

    protected WindAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
