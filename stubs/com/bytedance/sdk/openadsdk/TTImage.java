/*
 * Stand-in for the Pangle/CSJ ad image type, which can't be had here (see TTAdSdk).
 * The stand-in's blank ads have no images, so none is ever handed out.
 */
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();
}
