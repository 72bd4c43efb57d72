/*
 * Stand-in for a Tencent GDT self-rendered ad (com.qq.e), which can't be had here (see GDTAdSdk).
 * A blank ad: empty strings, no images, not an app ad, pattern type 0 (no video), ECPM 0, level "",
 * empty extra info, no app (MIIT) info. bindAdToView reports onADExposed to the event listener once the
 * container is attached to a window, and onADClicked when one of the bound click views is clicked.
 * bindMediaView reports nothing: a blank ad has no video. Win/loss notices are accepted and dropped.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements IBidding {

    private NativeADEventListener eventListener;

    NativeUnifiedADData() {
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public String getImgUrl() {
        return "";
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAdPatternType() {
        return 0;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    NativeADEventListener l = eventListener;
                    if (l != null) {
                        l.onADClicked();
                    }
                });
            }
        }
        if (container != null) {
            GDTAdSdk.whenAttached(container, () -> {
                NativeADEventListener l = eventListener;
                if (l != null) {
                    l.onADExposed();
                }
            });
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
