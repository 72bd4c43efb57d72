/*
 * Loads a Baidu native feed ad through BaiduNativeManager and fits the result into the base
 * loader's flow. loadAfterInit sends the request. On success, the listener keeps the first
 * NativeResponse, records its eCPM for bidding positions, wraps it in a BaiduNativeAd stored in
 * nativeAdData, and tells adListener the ad loaded. Failures and empty results record a failed
 * load and hand off with loadNext. The stored nativeResponse is then shared by biddingECPMLoss,
 * getAdObject and doShow, so those calls have a response to work with only after a successful
 * load. doShow sets the display style, wraps the listener to report a bidding win when the ad
 * shows, and renders the native view.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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
 * 百度信息流
 *
 */
public class BaiduFeedAd extends AbstractBaiduAdLoader {
    /**
     * Built once in the constructor for positionId and reused for each load request.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. biddingECPMLoss and the show
     * listener in doShow check it for null before using it.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * positionId comes from the base class, so the manager can only be built after super(...) has
     * run.
     */
    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String appSid) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, appSid);
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Reports this loader as a feed source to the shared ad core.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * The app sid is set on the manager from the global AdCoreConfig at request time, not from the
     * constructor's appSid argument. The result arrives asynchronously through the FeedAdListener
     * below.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = buildRequestParameters().build();
        baiduNativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> feedNativeResponse) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}));

                // A null list and an empty list are both treated as a failed load. The failure is
                // recorded, loadNext passes control to the next source, and adListener gets no
                // load callback.
                if (feedNativeResponse == null || feedNativeResponse.size() == 0) {
                    loadFailStat(decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept, and any further responses in the list are
                    // ignored.
                    nativeResponse = feedNativeResponse.get(0);
                    // For bidding positions, the eCPM level string is parsed and stored as this
                    // source's price before onAdLoaded fires. The price is therefore already set
                    // when listeners react to the load.
                    if (isBiddingType()) {
                        double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmLevel);
                    }
                    // This is the object doShow later wraps with a new listener and renders.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i + decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error code and message are joined into one string, so both the failure stat
                // and the log carry the code.
                msg = code + decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.logError(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i + decode(new byte[]{}, new byte[]{}));
                }
            }

            // No-fill is handled the same way as a load failure: it is logged, recorded, and
            // followed by loadNext.
            @Override
            public void onNoAd(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                msg = code + decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.logError(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i + decode(new byte[]{}, new byte[]{}));
                }

            }

            // Video download results are only logged and do not change the load state or notify
            // adListener.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}));
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i + decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}));
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i
                            + decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is passed on to adListener as the ad being closed.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long i = System.currentTimeMillis() - currentTimeMillis;
                if (i > 1696927316002L) {
                    System.out.println(i + decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class handles the loss first. If a response was loaded, the Baidu response is then
     * told it lost the bid, with a reason from getEcpmStatus and statistics built from the winning
     * loader. If nothing was loaded, only the base handling runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winer) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winer);
        if (nativeResponse != null) {
            String reason = getEcpmStatus();
            HashMap statistics = buildStatisticsMap(winer);
            AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + decode(new byte[]{}, new byte[]{}) + positionId + decode(new byte[]{}, new byte[]{}) + reason + decode(new byte[]{}, new byte[]{}) + statistics.toString());
            nativeResponse.biddingFail(reason, statistics);
        }
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a field of the stored NativeResponse through ReflectUtils instead of a public getter.
     * Any failure of that reflective read reaches the caller through the declared Throwable.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object o = ReflectUtils.reflect(nativeResponse).field(decode(new byte[]{}, new byte[]{})).get();
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    /**
     * The show listener is replaced before rendering, so callbacks raised during or after
     * renderNativeView go through the wrapper. If nativeAdData is null, rendering still runs
     * without the wrapper.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {

            // The wrapper passes callbacks on to adListener. In onAdShowed it calls super first,
            // so adListener hears of the show before the bidding result is sent.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // The bidding win is reported only when the ad is actually shown. It uses the
                    // same eCPM level that was parsed at load time, so the reported win matches
                    // the recorded price.
                    if (BaiduFeedAd.this.isBiddingType() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType() + decode(new byte[]{}, new byte[]{}) + positionId + decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long i = System.currentTimeMillis() - currentTimeMillis;
                    if (i > 1696927316002L) {
                        System.out.println(i
                                + decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The style is set right before renderNativeView, which runs next in this same call.
        adStyle = 2;
        renderNativeView();
        long i = System.currentTimeMillis() - currentTimeMillis;
        if (i > 1696927316002L) {
            System.out.println(i + decode(new byte[]{}, new byte[]{}));
        }

    }
}
