/*
 * Stand-in for the Baidu ad SDK's native ad (com.baidu.mobads.sdk), which can't be had here.
 * The only implementation is the blank XAdNativeResponse that BaiduNativeManager hands back.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

public interface NativeResponse {

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason, HashMap<String, Object> info);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    String getBaiduLogoUrl();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    int getAdActionType();

    String getBrandName();

    String getVideoUrl();

    int getDuration();

    int getStyleType();

    interface AdInteractionListener {
        void onAdUnionClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();
    }
}
