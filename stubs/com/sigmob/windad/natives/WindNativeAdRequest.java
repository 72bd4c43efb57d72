/*
 * Stand-in for the Sigmob ad SDK's native ad request (com.sigmob.windad), which can't be had here.
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindNativeAdRequest extends WindAdRequest {

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId);
    }
}
