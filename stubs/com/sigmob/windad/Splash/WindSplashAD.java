/*
 * Stand-in for the Sigmob ad SDK's splash ad (com.sigmob.windad), which can't be had here. loadAd()
 * fetches nothing: it reports onSplashAdLoadSuccess. show(container) adds a plain View to the container
 * and reports onSplashAdShow, then onSplashAdClose as the blank splash has nothing to count down; a click
 * on the view reports onSplashAdClick. Callbacks are posted on the main looper.
 */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindLoadableAd;

public class WindSplashAD extends WindLoadableAd {

    private final WindSplashADListener listener;
    private View splashView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded(String placementId) {
        listener.onSplashAdLoadSuccess(placementId);
    }

    public void show(ViewGroup container) {
        if (container == null || !takeReady()) {
            return;
        }
        splashView = new View(container.getContext());
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(placementId());
            }
        });
        container.addView(splashView);
        main.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(placementId());
                listener.onSplashAdClose(placementId());
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }
}
