/*
 * Loads and shows a full-screen video ad from the TTAdSdk as one bidding-capable source in a chain
 * of ad workers. getBiddingRequestUrl and loadAd both build their request through buildAdSlot, so
 * a stored bid in bidAdm is attached to either call when present. A successful load keeps the ad
 * and a freshly built interaction listener in fields, and doShow later binds that listener again
 * and shows the ad. A failed load hands control to loadNext and records a failure statistic, while
 * playback events are forwarded to adListener and the video tips overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker2 extends AbstractBiddingLoader {
    /**
     * Assigned only in onFullScreenVideoAdLoad and null until a load succeeds; doShow checks for
     * null, but getExtraInfoJson needs it set before it is called.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow binds the same callbacks whether the ad is
     * shown at once or later.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker2(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams adWorkerParams, String extra) {
        super(context, adsource, position, listener, adWorkerParams,extra);

    }


    /**
     * Returns the SDK's bidding token, not a URL; it is requested with buildAdSlot(), so it
     * reflects bidAdm and the applyCsjParams settings as they stand at the time of the call.
     */
    @Override
    protected String getBiddingRequestUrl() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The request is asynchronous: loadAd returns once it is issued, and exactly one of
        // onError or onFullScreenVideoAdLoad reports the outcome later.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString()+com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + sceneAdId + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + code + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + message);
                // loadNext runs before loadFailStat, so the next source is already requested when
                // the failure is recorded; the statistic text joins the error code and message.
                loadNext();
                loadFailStat(code+com.syvetor.vipgift.b.a(new byte[]{},new byte[]{})+message);
                long usedTime = System.currentTimeMillis() - startTime;
                if(usedTime > 1696927315911L){
                    System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString()+com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + sceneAdId + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) +positionId);
                // Stored first because setStatisticsIds, the download listener and a later doShow
                // all reach the ad through this field.
                fullScreenVideoAd = ad;
                setStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                // The listener receives the worker itself, FullScreenVideoAdWorker2.this, not the
                // anonymous load listener.
                fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(FullScreenVideoAdWorker2.this));
                // The callbacks read adListener, params and application through the worker at
                // event time, so they use whatever values the worker holds when each event fires.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) + sceneAdId + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}) +positionId);
                        // adListener may be null, so every callback checks it before forwarding.
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params, or is empty when params is null; the
                        // tips are hidden again in onAdClose and onVideoComplete.
                        com.telmeno.core.adcore.ad.controller.VideoTipsManager.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long usedTime = System.currentTimeMillis() - startTime;
                        if(usedTime > 1696927315910L){
                            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long usedTime = System.currentTimeMillis() - startTime;
                        if(usedTime > 1696927315910L){
                            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            // onRewardFinish is raised on every close, before onAdClosed, whether
                            // or not onVideoComplete fired first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsManager.getInstance(application).hideTips();
                        long usedTime = System.currentTimeMillis() - startTime;
                        if(usedTime > 1696927315910L){
                            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // hideTips runs here and again in onAdClose when the video plays to the
                        // end, so it has to cope with tips that are already hidden.
                        com.telmeno.core.adcore.ad.controller.VideoTipsManager.getInstance(application).hideTips();
                        long usedTime = System.currentTimeMillis() - startTime;
                        if(usedTime > 1696927315910L){
                            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG,com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long usedTime = System.currentTimeMillis() - startTime;
                        if(usedTime > 1696927315910L){
                            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // onAdLoaded is raised only after the ad and its listener are both in place, so a
                // caller that shows the ad straight from that callback finds the worker ready.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long usedTime = System.currentTimeMillis() - startTime;
                if(usedTime > 1696927315911L){
                    System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                }
            }

            // Both cached callbacks only log or do nothing; readiness is signalled through
            // onAdLoaded at load time, not after caching.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString()+com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                long usedTime = System.currentTimeMillis() - startTime;
                if(usedTime > 1696927315911L){
                    System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long usedTime = System.currentTimeMillis() - startTime;
                if(usedTime > 1696927315911L){
                    System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
                }
            }
        });
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shared by bidding and loading so both describe the same slot: this position id, a 500 by 500
     * express size, deep links allowed and vertical orientation.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // With bidAdm null or empty the bid is left off and the slot is a plain request for the
        // position.
        if(!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        // applyCsjParams runs after the base settings and before build, so any setting it applies
        // takes precedence.
        applyCsjParams(adSlotBuilder);

        AdSlot slot = adSlotBuilder.build();
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return slot;
    }

    @Override
    protected boolean isVideo() {
        // This source always counts as a video ad.
        long startTime = System.currentTimeMillis();
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or with a null activity the call returns without showing anything or
        // notifying adListener.
        if(fullScreenVideoAd != null && activity != null){
            // A new DownloadTimingListener and the stored interaction listener are bound on each
            // show, right before showFullScreenVideoAd, with the GAME_GIFT_BONUS scene and no
            // extra scene name.
            fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reported as REWARD_VIDEO, in line with onAdClose raising onRewardFinish.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return type;
    }

    // Reads the ad's extra info through reflection on an internal field of the SDK object
    protected JSONObject getExtraInfoJson() throws Throwable {
        // getDeclaredField looks only at the ad's own runtime class, not its superclasses, so the
        // field must be declared there; a missing field, a missing method, a non-JSONObject result
        // or a null fullScreenVideoAd makes this method throw to the caller.
        long startTime = System.currentTimeMillis();
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(fullScreenVideoAd);

        // The method is looked up with no parameter types and invoked with no arguments on the
        // field's value, and its result is cast to JSONObject.
        Method method = fieldValue.getClass().getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        JSONObject extraInfo = (JSONObject) method.invoke(fieldValue);
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return extraInfo;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the same JSON as getExtraInfoJson; any exception from the reflection reaches the
        // caller unchanged.
        JSONObject info = getExtraInfoJson();
        long usedTime = System.currentTimeMillis() - startTime;
        if(usedTime > 1696927315911L){
            System.out.println(usedTime + com.syvetor.vipgift.b.a(new byte[]{},new byte[]{}));
        }
        return info;
    }



}
