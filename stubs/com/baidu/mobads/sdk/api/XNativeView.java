/*
 * Stand-in for the Baidu ad SDK's native video view (com.baidu.mobads.sdk), which can't be had here.
 * A plain, empty FrameLayout: the blank ads carry no video, so there is nothing to play.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeItem(NativeResponse item) {
    }

    public void render() {
    }
}
