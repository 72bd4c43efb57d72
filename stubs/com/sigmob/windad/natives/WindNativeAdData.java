/*
 * Stand-in for the Sigmob ad SDK's native ad (com.sigmob.windad), which can't be had here.
 * A blank ad: empty strings, no images, zero values (pattern type 0, so no media view is set up).
 * Binding views reports onAdExposed (posted on the main looper) and a click on any bound click view
 * reports onAdClicked. There is no video, so the media listener hears nothing.
 */
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {

    private final Handler main = new Handler(Looper.getMainLooper());

    WindNativeAdData() {
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View disLikeView, final NativeADEventListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }
        main.post(listener::onAdExposed);
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
    }

    public int getAdPatternType() {
        return 0;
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

    public String getCTAText() {
        return "";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
