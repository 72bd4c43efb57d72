package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdEvent;

/**
 * 广告回调：各回调默认不做事，使用者只覆写需要的。
 * Ad callbacks; every hook does nothing by default and callers override the ones they need.
 */
public abstract class AdLoadCallback {

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdShowed() {
    }

    public void onAdShowFailed() {
    }

    public void onAdExposure() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }

    public void onSkippedVideo() {
    }

    public void onRewardFinish() {
    }

    /**
     * 激励成功：奖励已发放。
     */
    public void onStimulateSuccess() {
    }

    public void onAdEvent(AdEvent event) {
    }
}
