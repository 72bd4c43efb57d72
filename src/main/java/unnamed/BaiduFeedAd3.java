/*
 * Loads one Baidu native feed ad for an ad slot, sized to the full screen width, and shows it in a
 * banner container. The constructor creates the SDK manager, and loadAfterInit sends an
 * asynchronous request. The success callback keeps the first response in nativeResponse, wraps it
 * as nativeAdData and notifies the listener. Every failure path records a failure stat and calls
 * loadNext so the next source can be tried. Bidding results go back to the SDK: a loss through
 * biddingECPMLoss, and a win only when the ad is shown, so both depend on a load having set
 * nativeResponse first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd3 extends AbstractBaiduAdLoader {

    /**
     * Created once per loader, bound to the inherited positionId, and reused by every
     * loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. Only a later successful load replaces it,
     * and it is read by bidding reporting, getAdObject and the show listener.
     */
    private NativeResponse nativeResponse;

    /**
     * Passes through the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public BaiduFeedAd3(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener
            , AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, positionConfig, adListener, adWorkerParams, sceneAdId);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // For a 1080-pixel width the height below is 1080 / 1.7777778 ≈ 607.5, which the int cast
        // truncates to 607.
        int width = ScreenUtils.getAppScreenWidth();
        // 16:9 ad area across the full screen width
        RequestParameters requestParameters = buildRequestParameters()
                .setWidth(width)
                .setHeight((int) (width / 1.7777778f))
                .build();
        // The app sid is read from AdCoreConfig on every load, so each request uses the current
        // configured value.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // The callbacks below arrive later, after loadAfterInit has returned; none of them is
        // invoked synchronously by this method.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // An empty or null result is handled like an SDK failure: stat, then fallback.
                // nativeResponse is left untouched on this path.
                if (list == null || list.size() == 0) {
                    String errMsg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
                    loadFailStat(errMsg);
                    loadNext();
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1696927316007L) {
                        System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode the SDK's ECPM level string is converted by parseEcpm and stored
                // as this source's current price. Otherwise the configured price stays in effect.
                if (isBiddingType()) {
                    double ecpmRealPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmRealPrice);
                }
                // The wrapper receives adListener so ad events reach it. The following cast means
                // the SDK must return an XAdNativeResponse; any other NativeResponse type would
                // throw ClassCastException before onAdLoaded fires.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // onAdLoaded is sent only after nativeAdData is set, so a listener that shows
                // immediately finds the ad ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The message joins the numeric SDK code, a fixed string and the SDK message, and
                // is used for both the log and the failure stat.
                String errMsg = code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: log, failure stat, then the next source.
            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String errMsg = code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg;
                AppLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            // The video-download and landing-page callbacks only log; they change no loader state
            // and trigger no fallback.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - startTime;
                if (time > 1696927316007L) {
                    System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass step runs first. The loss is reported to the SDK only if an ad was actually
     * loaded, using the status from getEcpmStatus and a statistics map built from the winning
     * loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap params = buildStatisticsMap(winLoader);
            AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + ecpmStatus + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(ecpmStatus, params);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads an internal field of the SDK response by name through ReflectUtils; any reflection
     * failure propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object object = ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).get();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Reports video for every loaded ad, whatever material the response holds.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * A show without a banner container is treated as a failed load: the error is logged, a
     * failure stat is recorded and loadNext is called, so nothing is rendered.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (params == null || params.getBannerContainer() == null) {
            String errorMsg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, errorMsg);
            loadFailStat(errorMsg);
            loadNext();
            long time = System.currentTimeMillis() - startTime;
            if (time > 1696927316007L) {
                System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The composite listener forwards events to adListener. On impression it also reports a
        // bidding win with the response's own ECPM level, which is why a win is sent only once the
        // ad is actually shown.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    if (BaiduFeedAd3.this.isBiddingType() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + BaiduFeedAd3.this.getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long time = System.currentTimeMillis() - startTime;
                    if (time > 1696927316007L) {
                        System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not nativeAdData was set above.
        renderNativeView();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always FEED for this loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1696927316007L) {
            System.out.println(time + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
