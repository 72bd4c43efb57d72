/*
 * Loads one Baidu feed ad for a position through BaiduNativeManager, keeps the first returned
 * response, and wraps it for display and bid reporting. loadAfterInit builds the request, and its
 * listener either stores the response, wraps it in nativeAdData and signals onAdLoaded, or records
 * a failure and hands over with loadNext. doShow, getAdObject and biddingECPMLoss all read
 * nativeResponse, so they only act on an ad after a load has succeeded. A lost bid is reported
 * through biddingFail, and a shown bidding ad through biddingSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
 * 百度信息流广告。
 */
public class BaiduFeedAd4 extends AbstractBaiduAdLoader {

    /**
     * Created once in the constructor and reused for every load this loader makes.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response from the latest non-empty load and stays null until then; the
     * bid-loss path and the show listener both check it for null.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
long boomFindAd = System.currentTimeMillis();
boolean ad = super.isSupportCalculateECPM();
boolean pollutionUsedReturn = ad;
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return pollutionUsedReturn;

    }

    public BaiduFeedAd4(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // positionId is an inherited field read after super returns, so the manager gets whatever
        // value the parent constructor left in it.
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
long boomFindAd = System.currentTimeMillis();
RequestParameters.Builder builder = buildRequestParameters();
// Width stays 0 when there are no params or no banner container, or when the container has not
// been laid out yet. In that case setWidth is skipped and the builder keeps its own setting; a
// container 720 px wide gives setWidth(720).
int childWidth = 0;
ViewGroup bannerContainer;
if (params != null && (bannerContainer = params.getBannerContainer()) != null) {
childWidth = bannerContainer.getWidth();
}
if (childWidth > 0) {
builder.setWidth(childWidth);
}
// The app sid is set again before every request, read from the global AdCoreConfig instance.
nativeManager.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
    @Override
    public void onNativeLoad(List<NativeResponse> list) {
long boomFindAd = System.currentTimeMillis();
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
// A null or empty list counts as a failure: the stat is recorded, the next source is tried, and
// the early return leaves nativeResponse and nativeAdData as they were.
if (list == null || list.size() == 0) {
loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
loadNext();
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;
}
// Only the first response is used; any further responses in the list are ignored.
nativeResponse = list.get(0);
// The price is recorded only for bidding positions and is parsed from the response's ECPM level.
if (isBiddingType()) {
setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
}
// style type 37 is a video feed ad
if (nativeResponse.getStyleType() == 37) {
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
// The video wrapper also takes the context, and the response is then cast to XAdNativeResponse so
// its video material can be preloaded before show.
nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
} else {
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
// Every other style type uses the second wrapper, which needs no context.
nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
}
// onAdLoaded fires only after nativeAdData is assigned, so a listener may show the ad straight
// away; the null check allows loading without a listener.
if (adListener != null) {
adListener.onAdLoaded();
}
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

        }

        @Override
        public void onNativeFail(int i, String s) {
long boomFindAd = System.currentTimeMillis();
// The message is the error code followed by the text, and the same string is logged, recorded with
// loadFailStat and followed by loadNext.
String statsMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + statsMsg);
loadFailStat(statsMsg);
loadNext();
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

        }

        @Override
        public void onNoAd(int i, String s) {
long boomFindAd = System.currentTimeMillis();
// No-ad results are handled exactly like load failures, so both move on to the next source.
String statsMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + statsMsg);
loadFailStat(statsMsg);
loadNext();
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

        }

        @Override
        public void onVideoDownloadSuccess() {
long boomFindAd = System.currentTimeMillis();
// The video download callbacks and onLpClosed only log and change no state.
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

        }

        @Override
        public void onVideoDownloadFailed() {
long boomFindAd = System.currentTimeMillis();
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

        }

        @Override
        public void onLpClosed() {
long boomFindAd = System.currentTimeMillis();
AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return;

                }
            });
            long elapsed = System.currentTimeMillis() - boomFindAd;
            if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

    @Override
    protected Object getAdObject() throws Throwable {
long boomFindAd = System.currentTimeMillis();
// Reads one field of the stored response by reflection, so the result depends on the response's
// internal layout; any reflection failure propagates through the throws Throwable clause.
Object pollutionUsedReturn = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return pollutionUsedReturn;

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
long boomFindAd = System.currentTimeMillis();
// The parent handling runs first; the Baidu loss report is skipped when no ad was loaded.
super.biddingECPMLoss(adLoader);
if (nativeResponse != null) {
String reason = getEcpmStatus();
// The loss reason comes from getEcpmStatus and the extra data from the competing loader, and both
// are sent to Baidu with biddingFail.
HashMap extMap = buildStatisticsMap(adLoader);
AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extMap.toString());
nativeResponse.biddingFail(reason, extMap);
}
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
long boomFindAd = System.currentTimeMillis();
if (nativeAdData != null) {
// The wrapper keeps the original listener; on show it calls super first, then reports the win for
// bidding positions using the response's own ECPM level as the price.
nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
    @Override
    public void onAdShowed() {
long boomFindAd = System.currentTimeMillis();
super.onAdShowed();
if (isBiddingType() && nativeResponse != null) {
AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd4.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
}
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
});
}
// Rendering runs even when nativeAdData is null, so the wrapped listener is installed only after a
// successful load.
renderNativeView();
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
long boomFindAd = System.currentTimeMillis();
// This loader always reports the FEED source type.
AdSourceType pollutionUsedReturn = AdSourceType.FEED;
long elapsed = System.currentTimeMillis() - boomFindAd;
if (elapsed > 1696927316009L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
return pollutionUsedReturn;

    }
}
