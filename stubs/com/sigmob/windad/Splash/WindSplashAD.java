/*
 * Stand-in for the Sigmob ad SDK's splash ad (com.sigmob.windad), which can't be had here.
 * loadAd() fetches nothing: it reports onSplashAdLoadSuccess (or, with WindAds.failLoads set,
 * onSplashAdLoadFail). show(container) adds a plain View to the container and reports onSplashAdShow,
 * then onSplashAdClose as the blank splash has nothing to count down; a click on the view reports
 * onSplashAdClick. Callbacks are posted on the main looper.
 */
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View splashView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (WindAds.failLoads) {
                listener.onSplashAdLoadFail(new WindAdError(WindAds.FAIL_CODE, WindAds.FAIL_MESSAGE), placementId());
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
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

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    private String placementId() {
        return request == null ? "" : request.getPlacementId();
    }
}
