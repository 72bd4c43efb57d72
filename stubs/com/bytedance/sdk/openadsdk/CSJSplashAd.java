/*
 * Stand-in for a Pangle/CSJ splash ad, which can't be had here (see TTAdSdk).
 * Its view is a blank FrameLayout. showSplashView(container) adds it to the container and posts
 * onSplashAdShow, then onSplashAdClose(ad, 2): the blank splash has nothing to count down and ends on its own.
 * A click on the view reports onSplashAdClick. There is no click-eye (small window) view, so its listener
 * is never called. Interaction type 0, empty extra info.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {

    private final FrameLayout view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            SplashAdListener l = listener;
            if (l != null) {
                l.onSplashAdClick(this);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getInteractionType() {
        return 0;
    }

    /** No stand-in ad downloads anything, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TTAdSdk.post(() -> {
            SplashAdListener l = listener;
            if (l != null) {
                l.onSplashAdShow(this);
                l.onSplashAdClose(this, 2);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClose();

        void onSplashClickEyeClick();
    }
}
