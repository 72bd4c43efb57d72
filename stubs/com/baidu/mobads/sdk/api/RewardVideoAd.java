/*
 * Stand-in for the Baidu ad SDK's reward video (com.baidu.mobads.sdk), which can't be had here.
 * load() fetches nothing: it reports onAdLoaded then onVideoDownloadSuccess (or, with
 * BaiduNativeManager.failLoads set, onAdFailed(FAIL_MESSAGE)). show() puts nothing on screen: the blank
 * ad reports onAdShow and, as nothing stays up, onAdClose(0). No completion or reward is reported.
 * Callbacks are posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends BaiduLoadableAd {

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters requestParameters) {
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    protected void reportFailed(String reason) {
        listener.onAdFailed(reason);
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        main.post(() -> {
            listener.onAdShow();
            listener.onAdClose(0f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playProgress);

        void onRewardVerify(boolean rewardVerify);
    }
}
