/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which can't be had here.
 * Loads no ads over any network: a feed load hands back one blank XAdNativeResponse, an express load one
 * blank ExpressResponse, through the listener the caller passed, posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean isCacheVideo) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse());
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
