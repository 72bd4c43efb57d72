/*
 * Stand-in for the Baidu ad SDK's video ad listener (com.baidu.mobads.sdk), which can't be had here:
 * what the full-screen and reward video listeners share, as in the SDK.
 */
package com.baidu.mobads.sdk.api;

public interface ScreenVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose(float playProgress);

    void onAdFailed(String reason);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void playCompletion();

    void onAdLoaded();

    void onAdSkip(float playProgress);
}
