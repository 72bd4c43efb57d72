/*
 * Stand-in for the Tencent GDT ad video view (com.qq.e), which can't be had here (see GDTAdSdk):
 * a plain, empty FrameLayout.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
