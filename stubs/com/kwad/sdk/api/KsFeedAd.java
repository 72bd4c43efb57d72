/*
 * Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk), which can't be had here.
 * A blank ad whose view is a plain android View. The first time the code takes the view to show it,
 * onAdShow is reported (posted on the main looper); a click on the view reports onAdClicked.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class KsFeedAd {

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new View(context);
            feedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
