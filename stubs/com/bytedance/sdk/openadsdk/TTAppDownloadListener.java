/*
 * Stand-in for the Pangle/CSJ app-download listener type, which can't be had here (see TTAdSdk).
 * The stand-in ads are never download ads, so nothing is ever reported to it; the code only passes one in.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
