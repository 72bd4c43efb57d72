/*
 * Stand-in for a Pangle/CSJ feed ad, which can't be had here (see TTAdSdk): a blank TTNativeAd.
 */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd() {
    }
}
