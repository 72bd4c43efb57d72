/*
 * Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk), which can't be had here.
 * getView hands back a plain android View and reports onAdShowStart then, as the blank splash has
 * nothing to count down, onAdShowEnd (posted on the main looper); a click on the view reports onAdClicked.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {

    KsSplashScreenAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = new View(context);
        if (listener != null) {
            view.setOnClickListener(v -> listener.onAdClicked());
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdShowStart();
                listener.onAdShowEnd();
            });
        }
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
