/*
 * Loads one Baidu feed ad for an ad position and exposes it to the ad core as a native ad.
 * loadAfterInit sets the app id on the BaiduNativeManager and requests ads; its listener keeps the
 * first response in nativeResponse, wraps it in a BaiduNativeAd, and either reports success or
 * records the failure and moves on with loadNext. doShow and biddingECPMLoss then use the same
 * stored response to report bidding wins or losses back to the SDK. Each method also measures its
 * own run time and prints it only when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAd2 extends AbstractBaiduAdLoader {
    /**
     * The manager is built right after the super call, so it uses whatever positionId the
     * inherited state holds at that moment; later changes to positionId do not reach it.
     */
    public BaiduFeedAd2(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams adWorkerParams, final String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
        this.baiduFeedAd = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Stays null until a non-empty load succeeds; doShow and biddingECPMLoss check for null before
     * using it.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduFeedAd;


    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // reads the SDK's internal ad object through reflection
        Object value=ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The timing block only prints when the elapsed milliseconds exceed the constant;
        // otherwise the measurement is discarded.
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        final RequestParameters parameters = this.buildRequestParameters().build();
        // The app id is set on the manager before loadFeedAd so that this request carries it.
        this.baiduFeedAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        this.baiduFeedAd.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            public void onNativeLoad(final List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the failure is recorded, loadNext is
                // called, and the method returns, so onAdLoaded never fires for it.
                if (list == null || list.size() == 0) {
                    BaiduFeedAd2.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAd2.this.loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927316005L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                BaiduFeedAd2.this.nativeResponse = list.get(0);
                // For bidding sources, the price is parsed from the SDK's ECPM level and stored
                // before onAdLoaded fires, so the listener already sees it when notified.
                if (BaiduFeedAd2.this.isBiddingType()) {
                    BaiduFeedAd2.this.setCurADSourceEcpmPrice(BaiduFeedAd2.this.parseEcpm(BaiduFeedAd2.this.nativeResponse.getECPMLevel()));
                }
                // Wrapping the response in a BaiduNativeAd here gives doShow a non-null
                // nativeAdData to attach its show listener to.
                BaiduFeedAd2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAd2.this.context, BaiduFeedAd2.this.nativeResponse, BaiduFeedAd2.this.adListener);
                if (BaiduFeedAd2.this.adListener != null) {
                    BaiduFeedAd2.this.adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onNativeFail(final int i, final String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // The failure text is the numeric code, a fixed separator and the SDK message
                // joined together; the same text is both logged and passed to loadFailStat.
                final String s2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s2);
                BaiduFeedAd2.this.loadFailStat(s2);
                // Calling loadNext hands the request on to the next source, so a failed load does
                // not stop the chain.
                BaiduFeedAd2.this.loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: no fill is recorded as a load failure and the
            // chain moves to the next source.
            public void onNoAd(final int i, final String s) {
                long currentTimeMillis = System.currentTimeMillis();
                final String s2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s2);
                BaiduFeedAd2.this.loadFailStat(s2);
                BaiduFeedAd2.this.loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged; they do not change load state or notify
            // adListener.
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page triggers no action beyond the timing check.
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927316005L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAdData != null) {
            // The original adListener is wrapped so its own onAdShowed still runs first; the
            // wrapper then adds the bidding report.
            this.nativeAdData.setAdListener(new CompositeAdListener(this.adListener, null) {
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported to the SDK only for bidding sources and only once a
                    // response exists, using the same ECPM level the load step parsed.
                    if (BaiduFeedAd2.this.isBiddingType() && BaiduFeedAd2.this.nativeResponse != null) {
                        AppLogger.logDebug(BaiduFeedAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd2.this.nativeResponse.biddingSuccess(BaiduFeedAd2.this.nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1696927316005L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; in that case no show listener has been
        // attached.
        this.renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The inherited loss handling runs first, and only after it is the loss reported to the
        // Baidu response.
        super.biddingECPMLoss(adLoader);
        // With no loaded response there is nothing to report the loss to, so only the inherited
        // handling applies.
        if (this.nativeResponse != null) {
            final String ecpmStatus = this.getEcpmStatus();
            // The same map is both logged and passed to biddingFail, so the log shows exactly what
            // the SDK receives.
            final HashMap buildStatisticsMap = this.buildStatisticsMap(adLoader);
            AppLogger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildStatisticsMap.toString());
            this.nativeResponse.biddingFail(ecpmStatus, buildStatisticsMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds nothing to the inherited result apart from the timing check.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Marks this loader as a feed source for the ad core, whatever the position configuration
        // says.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927316005L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
