/*
 * Stand-in for the Meishu ad SDK's native (recycler) ad loader (com.meishu.sdk), which can't be had
 * here. loadAd() hands back one ad with blank fields (one blank image), without any network, posted on
 * the main looper; binding it reports the click of a registered view.
 */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class RecyclerAdLoader {
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, RecyclerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onAdLoaded(Collections.<RecyclerAdData>singletonList(new BlankAd())));
    }

    private static final class BlankAd implements RecyclerAdData {
        @Override
        public void bindAdToView(Activity activity, ViewGroup adContainer, List<View> clickViews,
                                 RecylcerAdInteractionListener listener) {
            if (clickViews != null && listener != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> listener.onAdClicked());
                }
            }
        }

        @Override
        public void bindMediaView(ViewGroup mediaContainer, RecyclerAdMediaListener listener) {
        }

        @Override
        public int getAdPatternType() {
            return 0;
        }

        @Override
        public int getInteractionType() {
            return 0;
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public String getContent() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String[] getImgUrls() {
            return new String[]{""};
        }

        @Override
        public String getFrom() {
            return "";
        }

        @Override
        public void destroy() {
        }
    }
}
