/*
 * Stand-in for the Baidu ad SDK's splash ad (com.baidu.mobads.sdk), which can't be had here. load()
 * fetches nothing: it reports onADLoaded then onAdCacheSuccess. show(container) adds a plain View to the
 * container and reports onAdPresent, then onAdDismissed as the blank splash has nothing to count down; a
 * click on the view reports onAdClick. Callbacks are posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends BaiduLoadableAd {

    private final Context context;
    private final SplashInteractionListener listener;
    private View splashView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        splashView = new View(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        container.addView(splashView);
        main.post(() -> {
            if (listener != null) {
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
