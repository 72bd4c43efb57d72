/*
 * Stand-in for the Pangle/CSJ ad SDK's ad manager, which can't be had here (see TTAdSdk).
 * createAdNative hands out a loader bound to the caller's context; getBiddingToken hands back an opaque
 * token (a fresh random UUID: it carries no data) for the code's S2S bidding request.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.UUID;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return UUID.randomUUID().toString();
    }
}
