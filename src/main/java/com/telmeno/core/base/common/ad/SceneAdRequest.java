package com.telmeno.core.base.common.ad;

/**
 * A request for the ad of one position (scene ad id) of the app.
 */
public class SceneAdRequest {
    private final String positionId;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    @Override
    public String toString() {
        return positionId;
    }
}
