package com.telmeno.core.base.common.ad;

/**
 * Where an ad was reached from: the scene's position id and the ad's position id.
 */
public class SceneAdPath {

    private final String scenePosId;
    private final String adPosId;

    public SceneAdPath(String scenePosId, String adPosId) {
        this.scenePosId = scenePosId;
        this.adPosId = adPosId;
    }

    public String getScenePosId() {
        return scenePosId;
    }

    public String getAdPosId() {
        return adPosId;
    }
}
