/*
 * Holds the facts of one loaded ad: position id, network source type, placement id, ad type and
 * ECPM. Nothing changes after construction. toJson writes the five values under keys named like
 * the fields, and toString returns that JSON text.
 */
package com.telmeno.core.adcore.ad.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a worker's loaded ad is: position, network, code id, type and ECPM.
 */
public class AdInfo {
    private final String positionId;
    private final String sourceType;
    private final String placementId;
    private final int adType;
    private final double ecpm;

    public AdInfo(String positionId, String sourceType, String placementId, int adType, double ecpm) {
        this.positionId = positionId;
        this.sourceType = sourceType;
        this.placementId = placementId;
        this.adType = adType;
        this.ecpm = ecpm;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdType() {
        return adType;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * A null string field is left out of the result, because JSONObject.put with a null value
     * removes the key.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("positionId", positionId);
            json.put("sourceType", sourceType);
            json.put("placementId", placementId);
            json.put("adType", adType);
            // A NaN or infinite ecpm makes put throw; the catch then returns the object with only
            // the four earlier keys.
            json.put("ecpm", ecpm);
        } catch (JSONException ignored) {
            // plain values
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
