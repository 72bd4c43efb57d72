/*
 * Stand-in for a Pangle/CSJ reward video ad, which can't be had here (see TTAdSdk).
 * showRewardVideoAd plays a blank video that ends at once, watched to its end: it posts onAdShow,
 * onVideoComplete, onRewardVerify(true, 0, "", 0, ""), onRewardArrived(true, 0, empty Bundle) and onAdClose
 * to the interaction listener set at that time (reward amount and name are 0 and "": the caller sets none).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** Blank: 0 (no expiry time known). */
    public long getExpirationTimestamp() {
        return 0L;
    }

    /** No stand-in ad downloads anything, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onVideoComplete();
                l.onRewardVerify(true, 0, "", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
                l.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
