/*
 * Stand-in for a Pangle/CSJ draw (full-screen video feed) ad, which can't be had here (see TTAdSdk):
 * a blank TTFeedAd; it plays no video, so the play settings are accepted and not used.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd() {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
