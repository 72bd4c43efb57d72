/*
 * Loads and shows a Baidu rewarded video ad as one source in the ad-core loader framework, passing
 * the SDK's callbacks on to the shared adListener. loadAfterInit builds the RewardVideoAd with an
 * inline listener, sets the app id, download policy, reward user id and extra data, then starts an
 * asynchronous load whose outcome arrives through that listener. The rewardVideoAd field is shared
 * by every method, so doShow and getAdObject depend on loadAfterInit having run first. Failures
 * record a statistic and hand control to loadNext, while bidding results are reported back to the
 * SDK when the ad shows or loses an ECPM comparison.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Rewarded-video variant of AbstractBaiduAdLoader; context, positionId, adListener and the
 * statistics and bidding helpers used below are not declared here and come from the parent.
 */
public class RewardVideoAdLoader extends AbstractBaiduAdLoader {
    /**
     * Null until loadAfterInit assigns it; doShow and getAdObject use it without a check, so they
     * must only run after a load has been started.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdLoader(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams mAdWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();

        // The listener is built before this assignment completes, so callbacks that read
        // rewardVideoAd rely on the SDK firing them after load() is called; the last constructor
        // argument is passed through unchanged.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                if(rewardVideoAd != null){
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+rewardVideoAd.getECPMLevel());
                    // Reaching the show callback means this source won, so its own ECPM level is
                    // reported back to the SDK as the winning bid.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float cl) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // onRewardFinish is sent before onAdClosed on every close; the float argument
                    // is not consulted, so reward finish is reported whether or not the video was
                    // watched to the end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                // A load failure is recorded with the SDK's reason and then loadNext takes over;
                // adListener is not told directly, leaving the fallback to the loader chain.
                loadFailStat(reason);
                loadNext();

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A failed video download is handled the same way as a failed load: a statistic is
                // recorded and the next source is tried.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Completion of playback is forwarded on its own; the reward itself is decided
                    // separately in onRewardVerify.
                    adListener.onVideoFinish();
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For bidding positions the SDK's ECPM level string is parsed into a price and
                // stored before onAdLoaded fires, so anything reacting to the load already sees
                // the price.
                if(isBiddingType()){
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onSkippedVideo();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if(adListener != null){
                    // A verified reward calls onStimulateSuccess; an unverified one is reported
                    // with code -500 only when the listener implements IAdListener2, and a plain
                    // IAdListener hears nothing.
                    if(b){
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else if (adListener instanceof IAdListener2) {
                        ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }

                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1696927316008L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // The app id comes from the global AdCoreConfig singleton, not from the position config.
        rewardVideoAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // makeRewardCallbackUserid and makeRewardCallbackExtraData(true) supply the user id and
        // extra info attached to this ad's reward callback.
        String userId = makeRewardCallbackUserid();
        rewardVideoAd.setUserId(userId);
        String extraData = makeRewardCallbackExtraData(true);
        rewardVideoAd.setExtraInfo(extraData);

        // Request parameters come from the parent's builder; load() returns at once and the result
        // arrives through the listener above.
        RequestParameters requestParameters = buildRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader other) {
        long currentTimeMillis = System.currentTimeMillis();

        // The parent's loss handling runs first; the SDK is then told it lost only if an ad object
        // exists, with the status from getEcpmStatus and a statistics map built from the other
        // loader.
        super.biddingECPMLoss(other);
        if(rewardVideoAd != null){
            String type = getEcpmStatus();
            HashMap map = buildStatisticsMap(other);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) +type+ StringDecoder.decode(new byte[]{}, new byte[]{})+map.toString());
            rewardVideoAd.biddingFail(type, map);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Reads the SDK's inner ad object through two reflected fields
        Object o = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fixed type that identifies this loader as a rewarded video source.
        AdSourceType o = AdSourceType.REWARD_VIDEO;

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always true, since every ad this loader produces is a video.
        boolean o = true;

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Assumes loadAfterInit has already created rewardVideoAd; called earlier, it would throw
        // a NullPointerException.
        rewardVideoAd.show();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // No Baidu-specific rule is added here; the result is whatever the parent decides.
        boolean o = super.isSupportCalculateECPM();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1696927316008L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }
}
