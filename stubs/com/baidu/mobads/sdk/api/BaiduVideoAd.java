/*
 * Part of the Baidu ad SDK stand-in (com.baidu.mobads.sdk): what the full-screen and reward video ads
 * share. load() reports onAdLoaded then onVideoDownloadSuccess. show() puts nothing on screen: the blank ad reports onAdShow and, as
 * nothing stays up, onAdClose(0). No completion is reported. Callbacks are posted on the main looper.
 */
package com.baidu.mobads.sdk.api;

public abstract class BaiduVideoAd extends BaiduLoadableAd {

    private final ScreenVideoAdListener listener;

    protected BaiduVideoAd(ScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters requestParameters) {
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void reportLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        main.post(() -> {
            listener.onAdShow();
            listener.onAdClose(0f);
        });
    }
}
