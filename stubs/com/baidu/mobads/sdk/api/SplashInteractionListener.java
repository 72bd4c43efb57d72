/*
 * Stand-in for the Baidu ad SDK's splash listener (com.baidu.mobads.sdk), which can't be had here.
 * The callbacks BaiduSplashLoader implements.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
