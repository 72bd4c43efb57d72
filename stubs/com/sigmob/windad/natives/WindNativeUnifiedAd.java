/*
 * Stand-in for the Sigmob ad SDK's native ad loader (com.sigmob.windad), which can't be had here.
 * loadAd() fetches nothing: it hands the listener one blank WindNativeAdData, posted on the main looper.
 */
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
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
            List<WindNativeAdData> ads = new ArrayList<>();
            ads.add(new WindNativeAdData());
            listener.onAdLoad(ads, request.getPlacementId());
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> adList, String placementId);
    }
}
