/*
 * Loads one Baidu feed ad through a BaiduNativeManager, wraps the first returned response in a
 * native-ad wrapper, and reports load success or failure to the shared listener. loadAfterInit
 * starts the request, and the callback stores the response in a field. getAdObject,
 * biddingECPMLoss and doShow all read that field later, so they only act on an ad once a load has
 * succeeded. In bidding mode the response's ECPM level sets this source's price. A win is reported
 * to the SDK when the ad is shown, and a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-ad loader for the Baidu source. The base class supplies the fields positionId, context,
 * adListener, nativeAdData and adStyle, and the load and stat helpers.
 */
public class BaiduFeedAdWorker extends AbstractBaiduAdLoader {
    /**
     * Created once per worker in the constructor and reused by every load.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load. It stays null until onNativeLoad gets a
     * non-empty list, and the later null checks rely on that.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long started = System.currentTimeMillis();
        boolean rs = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }

    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, listener, params, requestId);
        // positionId is read after the super call, so the manager binds to whatever value the base
        // class holds at that point.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long started = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid comes from the global config and is set on the manager before each request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long started = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it records a load-fail stat and hands
                // over to the next source with loadNext, just as the error callbacks do.
                if(list == null || list.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long cost = System.currentTimeMillis() - started;
                    if (cost > 1696927316001L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used, and any others in the list are ignored.
                nativeResponse = list.get(0);
                // For bidding sources, the SDK's ECPM level string is parsed into a number and
                // stored as this source's price, which is later compared against other loaders.
                if(isBiddingType()){
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                //当视频类型时，走新的渲染方式
                if(nativeResponse.getStyleType() == 37){
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData =  new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                }else{
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // All other style types use the second wrapper, which needs no context.
                    nativeAdData =   new BaiduNativeAd2(nativeResponse, adListener);
                }
                // The load is reported only after nativeAdData is assigned, so the listener can
                // read the wrapper at once.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long started = System.currentTimeMillis();
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long started = System.currentTimeMillis();
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.logError(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long started = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long started = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long started = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - started;
                if (cost > 1696927316001L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long started = System.currentTimeMillis();
        Object rs =  ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long started = System.currentTimeMillis();
        AdSourceType rs =  AdSourceType.FEED;
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }

    @Override
    protected void biddingECPMLoss(AdLoader successLoader) {
        long started = System.currentTimeMillis();
        // The base-class handling runs first, then the loss is reported to the SDK only if a
        // response was loaded.
        super.biddingECPMLoss(successLoader);
        if (nativeResponse != null) {
            String currentEcpm = getEcpmStatus();
            // Statistics describing the winning loader go to the SDK together with this source's
            // current ECPM status.
            HashMap extras = buildStatisticsMap(successLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + extras.toString());
            nativeResponse.biddingFail(currentEcpm, extras);
        }
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long started = System.currentTimeMillis();
        if(nativeAdData != null){
            // The wrapper forwards events to adListener and adds the bidding-win report on show.
            // When nativeAdData is null no wrapper is installed, but rendering still runs.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long started = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is sent only for bidding sources with a loaded response, and the
                    // response's own ECPM level is passed back as the winning price.
                    if(isBiddingType() && nativeResponse != null){
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - started;
                    if (cost > 1696927316001L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // adStyle is assigned before renderNativeView is called.
        adStyle = 2;
        renderNativeView();
        long cost = System.currentTimeMillis() - started;
        if (cost > 1696927316001L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
