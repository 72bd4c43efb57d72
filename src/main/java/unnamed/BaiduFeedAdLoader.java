/*
 * Loads a Baidu feed ad for one position and wraps the first returned response in a BaiduNativeAd
 * that the base loader shows as an interaction ad. The load callback sets nativeResponse and
 * nativeAdData, which doShow, getAdObject and biddingECPMLoss later depend on. Each failure path
 * records a failure stat and calls loadNext. For bidding sources the response's eCPM level becomes
 * the source price, then is reported as a win on show or as a loss.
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

public class BaiduFeedAdLoader extends AbstractBaiduAdLoader{

    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad succeeds; holds the first response of the loaded list.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, adUnitId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid comes from the shared AdCoreConfig singleton and is set before each load
        // request.
        nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters,new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like onNoAd, so the chain still advances through
                // loadNext.
                if(list==null || list.size()==0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }

                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                if(isBiddingType()) {
                    // Only bidding sources publish a price; parseEcpm turns the SDK's string eCPM
                    // level into a number.
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // Set before onAdLoaded fires, so a show triggered from that callback finds
                // nativeAdData ready in doShow.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                if(adListener!=null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The code and message are joined once and reused for both the log and the failure
                // stat.
                String errmsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s ;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errmsg);
                loadFailStat(errmsg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String errmsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s ;
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errmsg);
                loadFailStat(errmsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {

            }
        });

    }

    // Reads the wrapped ad object out of the Baidu response by reflection
    @Override
    protected Object getAdObject() throws Throwable {
        // Declared to throw because the reflective lookup fails if the response has no field of
        // that name.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader loseAdLoader) {
        super.biddingECPMLoss(loseAdLoader);
        // A loss is reported only when a response was actually loaded; the base handling above
        // runs either way.
        if(nativeResponse!=null) {
            String reason = getEcpmStatus();
            HashMap statisticsMap = buildStatisticsMap(loseAdLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsMap.toString());
            nativeResponse.biddingFail(reason, statisticsMap);
        }
    }


    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData!=null) {
            // The wrapper keeps the original adListener callbacks and adds the bidding-win report
            // on show.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingType() && nativeResponse != null) {
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the same eCPM level the SDK returned, at show
                        // time rather than load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, leaving that case to renderNativeInteraction.
        renderNativeInteraction(activity);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }
}
