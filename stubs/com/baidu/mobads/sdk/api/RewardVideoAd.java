/*
 * Stand-in for the Baidu ad SDK's reward video (com.baidu.mobads.sdk), which can't be had here:
 * a blank video ad (see BaiduVideoAd); no reward is reported.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BaiduVideoAd {

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(listener);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }
}
