/*
 * Stand-in for the Baidu ad SDK's full-screen video (com.baidu.mobads.sdk), which can't be had here:
 * a blank video ad (see BaiduVideoAd).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends BaiduVideoAd {

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(listener);
    }

    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }
}
