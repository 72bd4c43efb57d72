/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk), which can't be had here.
 * Loads no ads over any network: a feed load hands back one blank XAdNativeResponse, an express load one
 * blank ExpressResponse, through the listener the caller passed, posted on the main looper.
 *
 * Test switch for the whole Baidu stand-in (ads and the content feed): set BaiduNativeManager.failLoads
 * to true and every Baidu load reports its error callback instead (onNativeFail / onAdFailed /
 * onAdError / loadDataError) with FAIL_CODE and FAIL_MESSAGE.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {

    /** Test switch: when true every Baidu load (ads and content) fails. */
    public static volatile boolean failLoads;
    public static final int FAIL_CODE = -1;
    public static final String FAIL_MESSAGE = "Baidu stand-in: load failed (failLoads)";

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
            if (failLoads) {
                listener.onNativeFail(FAIL_CODE, FAIL_MESSAGE);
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
            if (failLoads) {
                listener.onNativeFail(FAIL_CODE, FAIL_MESSAGE);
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
