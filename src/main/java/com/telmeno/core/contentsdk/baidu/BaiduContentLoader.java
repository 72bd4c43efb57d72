/*
 * Fetches pages of feed content for one channel through a NativeCPUManager and hands them to the
 * AdLayoutParams callbacks as ContentInfo items. The constructor checks the parameters, builds the
 * listener and configures the manager. Then load() requests the next page and schedules a
 * main-thread retry of that same page. Both result callbacks clear pending handler messages, so
 * whichever callback arrives first cancels the retry. pageIndex is shared between load() and the
 * error callback.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.AdLayoutParams;
import com.telmeno.core.contentsdk.base.info.ContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SensorsTracker;

final class BaiduContentLoader {
    private int positionId;
    private Handler handler;
    private NativeCPUManager cpuManager;
    private int pageIndex = 0;
    private int timeoutMillis;
    /**
     * Stays true until the first non-empty batch arrives, so the tracking event in onAdLoaded is
     * sent at most once per loader.
     */
    private boolean firstLoad;
    BaiduContentLoader(Context context, BaiduAdParams params , AdLayoutParams adLayoutParams) {
        // With null params the constructor returns before handler or cpuManager is created, so
        // load() only logs afterwards.
        if (params == null) {
            ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        positionId = params.getChannelIdInt();
        String sourceId = params.getSourceId();
        // The same value is passed to the manager as its request timeout, so the retry in load()
        // fires one second after that timeout.
        timeoutMillis = params.getRefreshType();
        // A missing source id reports an error and leaves cpuManager null, which makes later
        // load() calls no-ops.
        if (TextUtils.isEmpty(sourceId)) {
            if (adLayoutParams != null) {
                adLayoutParams.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        firstLoad = true;
        BaiduCpuAdListener listener = new BaiduCpuAdListener() {
            @Override
            public void onLpCustomEventCallBack(HashMap<java.lang.String, java.lang.Object> hashMap, com.baidu.mobads.sdk.api.NativeCPUManager.DataPostBackListener dataPostBackListener) {
            }

            @Override
            public void onAdError(String reason, int errorCode) {
                // Cancels the retryLoad still pending from load().
                handler.removeCallbacksAndMessages(null);
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                if (adLayoutParams != null) {
                    // Reasons containing the decoded marker are replaced with the localized
                    // network-error message, and any other reason is passed through as is.
                    if (!TextUtils.isEmpty(reason) && reason.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        adLayoutParams.onLoadedContentError(AppContextHolder.getContext().getString(R.string.content_sdk_error_message_network_error));
                    }else {
                        adLayoutParams.onLoadedContentError(reason);
                    }
                }
                // Undoes the pre-increment in load(), so the failed page is requested again next
                // time: pageIndex goes 0 to 1 on load, back to 0 here, and the next load asks for
                // page 1 again.
                pageIndex--;
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                handler.removeCallbacksAndMessages(null);
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                // A null or empty list is reported as an error, but pageIndex is kept, so the next
                // load moves on to the following page.
                if (list != null && !list.isEmpty()) {
                    List<ContentInfo> data = new ArrayList<>();
                    for (IBasicCPUData basicCPUData : list) {
                        BaiduCpuDataInfo cpuDataInfo = new BaiduCpuDataInfo(basicCPUData);
                        cpuDataInfo.setContentConfig(params.getConfig());
                        data.add(cpuDataInfo);
                    }
                    if (firstLoad) {
                        SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).applyConfig(params.getConfig()).send();
                        firstLoad = false;
                    }
                    if (adLayoutParams != null) {
                        adLayoutParams.onLoadedContent(String.valueOf(positionId), data);
                    }
                } else if (adLayoutParams != null) {
                    adLayoutParams.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
            }
        };
        cpuManager = new NativeCPUManager(context, sourceId, listener);
        // Page size comes from getLayoutType, and the request timeout comes from getRefreshType.
        cpuManager.setPageSize(params.getLayoutType());
        cpuManager.setRequestTimeoutMillis(params.getRefreshType());
        cpuManager.setRequestParameter(params.buildRequest());
    }

    void load() {
        if (cpuManager == null) {
            ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
            return;
        }
        // Pre-increments so that the first call requests page 1.
        cpuManager.loadAd(++pageIndex, positionId, true);
        // request the same page again if no callback arrives within the timeout plus one second
        handler.postDelayed(this::retryLoad,timeoutMillis+1000);
    }

    private void retryLoad(){
        ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
        // Reuses the current pageIndex without incrementing, so the timed-out page is asked for
        // again, and no further retry is scheduled.
        cpuManager.loadAd(pageIndex, positionId, true);
    }
}
