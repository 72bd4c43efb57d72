package com.telmeno.core.contentsdk.base.info;

/**
 * Events of the Baidu web content view (BaiduContentAd forwards them from the SDK).
 * The String arguments are the SDK's own values for the event.
 */
public interface ContentListener {

    void onLoadDataError(String error);

    void onAdClick();

    void onAdImpression(String impression);

    void onContentClick();

    void onContentImpression(String impression);
}
