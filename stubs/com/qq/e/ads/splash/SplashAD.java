/*
 * Stand-in for the Tencent GDT splash ad (com.qq.e), which can't be had here (see GDTAdSdk).
 * fetchAdOnly posts onADLoaded(0).
 * showAd(container) adds a blank FrameLayout to the container and posts onADPresent, onADExposure,
 * onADTick(0) and onADDismissed: the blank splash has nothing to count down and ends on its own.
 * A click on the view reports onADClicked. ECPM 0, level "", empty extra info; win/loss notices are dropped.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

public class SplashAD implements IBidding {

    private final SplashADListener listener;
    private FrameLayout view;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.runOnMain(() -> listener.onADLoaded(0L));
    }

    public void showAd(ViewGroup container) {
        if (view == null) {
            view = new FrameLayout(container.getContext());
            view.setOnClickListener(v -> listener.onADClicked());
        }
        if (view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        GDTAdSdk.runOnMain(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0L);
            listener.onADDismissed();
        });
    }
}
