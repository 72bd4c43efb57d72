/*
 * Stand-in for the Baidu ad SDK's banner view (com.baidu.mobads.sdk), which can't be had here.
 * BaiduBannerAdLoader only holds one as a View; a plain, empty View.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
