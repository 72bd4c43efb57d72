/*
 * Wraps Baidu's RewardVideoAd in the ad core's loader lifecycle. loadAfterInit builds the SDK ad
 * with a listener, sets the app sid, download policy, reward-callback user id, extra data and
 * request parameters, then starts the load. SDK callbacks are relayed to adListener. Both failure
 * callbacks record a failure stat and hand over to the next loader through loadNext. On a
 * successful video download, bidding placements store their eCPM before onAdLoaded is sent. The
 * rewardVideoAd field is the only state: loadAfterInit assigns it, and doShow and getAdObject read
 * it afterwards, so they depend on a load having been started first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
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

/**
 * Adds reward-video loading, showing, bidding win and loss reporting, and access to the underlying
 * SDK object on top of the shared Baidu loader base class.
 */
public class BaiduRewardVideoWorker extends AbstractBaiduAdLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean superisSupportCalculateECPM = super.isSupportCalculateECPM();
        long iSupportCalculateECPMIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iSupportCalculateECPMIndex > 1696927316000L) {
            System.out.println(iSupportCalculateECPMIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superisSupportCalculateECPM;
    }

    /**
     * Null until loadAfterInit runs, and replaced by a new instance on every later call. It is
     * assigned before load() is called, so the listener callbacks that load() triggers can read
     * it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * All arguments, including shakeAdString, go to the superclass unchanged; this class keeps no
     * extra constructor state.
     */
    public BaiduRewardVideoWorker(Context c, AdSource adp, PositionConfigBean.PositionConfigItem pi, IAdListener adListener, AdWorkerParams params, String shakeAdString) {
        super(c, adp, pi, adListener, params, shakeAdString);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each callback below logs first and then either forwards the event to adListener, which
        // may be null and is checked each time, or moves the loader chain on.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                // Reports the win to Baidu using the eCPM level the ad itself reports. This
                // happens on each show callback, not at load time.
                if(rewardVideoAd != null){
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long iFirstEnd = System.currentTimeMillis() - currentTimeMillis;
                if (iFirstEnd > 1696927316000L) {
                    System.out.println(iFirstEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long iOnAdClickIntIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnAdClickIntIndex > 1696927316000L) {
                    System.out.println(iOnAdClickIntIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long iOnAdCloseIntIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnAdCloseIntIndex > 1696927316000L) {
                    System.out.println(iOnAdCloseIntIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The failure is recorded before loadNext, so the stat belongs to this source
                // before the next loader starts.
                loadFailStat(msg);
                loadNext();
                long iOnAdFailedIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnAdFailedIndex > 1696927316000L) {
                    System.out.println(iOnAdFailedIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding placements store a price. parseEcpm turns the SDK's string level
                // into a double. The price is set before onAdLoaded so that anything reacting to
                // the load already sees it.
                if(isBiddingType()) {
                    double ecpmLong = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLong);
                }
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long iOnVideoDownloadSuccessIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnVideoDownloadSuccessIndex > 1696927316000L) {
                    System.out.println(iOnVideoDownloadSuccessIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The download-failure callback carries no message, so a fixed text is recorded in
                // its place. The order is the same as in onAdFailed: record the stat, then move to
                // the next loader.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long iOnVideoDownloadFailedIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnVideoDownloadFailedIndex > 1696927316000L) {
                    System.out.println(iOnVideoDownloadFailedIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
                long iPlayCompletionIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iPlayCompletionIndex > 1696927316000L) {
                    System.out.println(iPlayCompletionIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long iOnAdLoadedIntIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnAdLoadedIntIndex > 1696927316000L) {
                    System.out.println(iOnAdLoadedIntIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A skip is forwarded as onSkippedVideo, which is separate from the onAdClosed
                // event that onAdClose sends.
                if(adListener != null) {
                    adListener.onSkippedVideo();
                }
                long iOnAdSkipIntIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnAdSkipIntIndex > 1696927316000L) {
                    System.out.println(iOnAdSkipIntIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();
                long iOnRewardVerifyIndex = System.currentTimeMillis() - currentTimeMillis;
                if (iOnRewardVerifyIndex > 1696927316000L) {
                    System.out.println(iOnRewardVerifyIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // All of these settings are applied before load() so that they take effect for this
        // request. The app sid comes from the global AdCoreConfig singleton rather than from the
        // position config.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data are produced by the base class's reward-callback helpers. The
        // true argument is passed through as-is.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request. Results arrive only through the listener above:
        // onVideoDownloadSuccess means success, and onAdFailed or onVideoDownloadFailed means
        // failure.
        rewardVideoAd.load();
        long iLoadAfterInitIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iLoadAfterInitIndex > 1696927316000L) {
            System.out.println(iLoadAfterInitIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        ReflectUtils rfProxy = ReflectUtils.reflect(rewardVideoAd);
        Object mProdObject = rfProxy.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        ReflectUtils objectRef = ReflectUtils.reflect(mProdObject);
        Object mReqObject = objectRef.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long iGetAdObjectEndIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iGetAdObjectEndIndex > 1696927316000L) {
            System.out.println(iGetAdObjectEndIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mReqObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(nextLoader);
        if(rewardVideoAd != null) {
            String ecpm = getEcpmStatus();
            // The statistics map is built from nextLoader, the loader that replaces this one. It
            // is sent along with the eCPM status string returned by getEcpmStatus.
            HashMap map = buildStatisticsMap(nextLoader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            rewardVideoAd.biddingFail(ecpm, map);
        }
        long iBiddingECPMLossIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iBiddingECPMLossIndex > 1696927316000L) {
            System.out.println(iBiddingECPMLossIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType transdataType = AdSourceType.REWARD_VIDEO;
        long iGetAdSourceTypeIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iGetAdSourceTypeIndex > 1696927316000L) {
            System.out.println(iGetAdSourceTypeIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return transdataType;
    }

    @Override
    protected void doShow(Activity vContainer) {
        long currentTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long iDoShowRewardVideoIndex = System.currentTimeMillis() - currentTimeMillis;
        if (iDoShowRewardVideoIndex > 1696927316000L) {
            System.out.println(iDoShowRewardVideoIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
