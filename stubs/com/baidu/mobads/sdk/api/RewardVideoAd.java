/*
 * Stand-in for the Baidu ad SDK's reward video (com.baidu.mobads.sdk), which can't be had here.
 * load() fetches nothing: it reports onAdLoaded then onVideoDownloadSuccess (or, with
 * BaiduNativeManager.failLoads set, onAdFailed(FAIL_MESSAGE)). show() puts nothing on screen: the blank
 * ad reports onAdShow and, as nothing stays up, onAdClose(0). No completion or reward is reported.
 * Callbacks are posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RewardVideoAdListener listener;
    private boolean loaded;
    private String appSid;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;
    private RequestParameters requestParameters;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
        this.requestParameters = requestParameters;
    }

    public void load() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (BaiduNativeManager.failLoads) {
                listener.onAdFailed(BaiduNativeManager.FAIL_MESSAGE);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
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

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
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
