/*
 * Stand-in for a Pangle/CSJ self-rendered (native) ad, which can't be had here (see TTAdSdk).
 * A blank ad: empty strings, no icon, no images, no media view, interaction type 0, empty extra info.
 * registerViewForInteraction reports onAdShow once the container (or, without one, the first click view)
 * is attached to a window, and a click on a registered view as onAdClicked (click views) or
 * onAdCreativeClick (creative views; a view in both lists counts as creative).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTNativeAd {

    TTNativeAd() {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /** No stand-in ad downloads anything, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
            }
        }
        View shown = container;
        if (shown == null && clickViews != null && !clickViews.isEmpty()) {
            shown = clickViews.get(0);
        }
        if (shown != null) {
            TTAdSdk.whenAttached(shown, () -> listener.onAdShow(this));
        }
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return 0;
    }

    /** The video view of a video ad; a blank ad has none. */
    public View getAdView() {
        return null;
    }

    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
