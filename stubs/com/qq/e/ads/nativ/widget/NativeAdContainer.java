/*
 * Stand-in for the Tencent GDT self-rendered ad container (com.qq.e), which can't be had here (see GDTAdSdk):
 * a plain FrameLayout that the code wraps its ad views in.
 */
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
