/*
 * Stand-in for a Pangle/CSJ express (template) ad, which can't be had here (see TTAdSdk).
 * Its view is a blank FrameLayout. render() reports onRenderSuccess with that view and the express size
 * the caller put in its AdSlot; attaching the view to a window reports onAdShow (once); a click on the view
 * reports onAdClicked. showInteractionExpressAd (the pop-up form) reports onAdShow and, to an
 * AdInteractionListener, onAdDismiss: the blank pop-up closes at once. Interaction type passed back: 0.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {

    private final FrameLayout view;
    private final float widthDp;
    private final float heightDp;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        view = new FrameLayout(context);
        widthDp = adSlot.expressWidthDp;
        heightDp = adSlot.expressHeightDp;
        view.setOnClickListener(v -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdClicked(v, 0);
            }
        });
        TTAdSdk.whenAttached(view, () -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow(view, 0);
            }
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /** No stand-in ad downloads anything, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in shows no dislike dialog, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdSdk.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        TTAdSdk.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow(view, 0);
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            }
        });
    }

    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
