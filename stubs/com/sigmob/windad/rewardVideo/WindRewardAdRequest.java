/*
 * Stand-in for the Sigmob ad SDK's reward video request (com.sigmob.windad), which can't be had here.
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindRewardAdRequest extends WindAdRequest {

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId);
    }
}
