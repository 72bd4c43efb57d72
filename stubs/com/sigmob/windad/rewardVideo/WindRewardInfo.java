/*
 * Stand-in for the Sigmob ad SDK's reward result (com.sigmob.windad), which can't be had here.
 * The stand-in never grants a reward, so it never hands one out.
 */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {

    private final boolean reward;

    WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
