/*
 * Stand-in for the Baidu ad SDK's express (template) ad (com.baidu.mobads.sdk), which can't be had here.
 * A blank ad whose view is a plain android View. render() reports onAdRenderSuccess; the first time the
 * code takes the view to show it, onAdExposed is reported; a click on the view reports onAdClick.
 * Callbacks are posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExpressInteractionListener listener;
    private View adView;
    private boolean exposed;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public String getECPMLevel() {
        return "";
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        final View view = getView();
        main.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(view, 0f, 0f);
            }
        });
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        View view = getView();
        if (!exposed) {
            exposed = true;
            main.post(() -> {
                if (listener != null) {
                    listener.onAdExposed();
                }
            });
        }
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    private View getView() {
        if (adView == null) {
            adView = new View(context);
            adView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        return adView;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
