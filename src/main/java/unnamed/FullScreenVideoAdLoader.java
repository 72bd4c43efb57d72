/*
 * Loads and shows full-screen video ads through the TTAdSdk for one ad position, passing the SDK's
 * callbacks on to the shared IAdListener. A load starts in loadAd, which builds the request slot
 * with buildAdSlot8. On success it stores the ad and an interaction listener in fields that doShow
 * later attaches again before showing. For bidding, getBiddingRequestUrl returns the SDK's bidding
 * token for the same slot, and once bidAdm is non-empty buildAdSlot8 attaches it to the load.
 * getAdvertisersInformation reads advertiser data out of the loaded ad by reflection, so it needs
 * a finished load first.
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
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdLoader extends AbstractBiddingLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then, so doShow does nothing and
     * readAdvertiserInfo fails before a load succeeds.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and kept so doShow can attach the same callbacks to the ad
     * again just before showing it.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener adListener, AdWorkerParams params, String bidding_response) {
        // The bidding response is handed to the base class unchanged.
        super(context, adSource, adPosition, adListener, params, bidding_response);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = readAdvertiserInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    @Override
    protected String getBiddingRequestUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(),true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot carries the bid response only when bidAdm is non-empty, so the same method
        // serves both bidding and plain loads.
        AdSlot adSlot = buildAdSlot8();
        TTAdNative mTTAdNative = createAdNative2();;
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logWarn(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927315909L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,  toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored before the calls below, because they and doShow reach it
                // through this field.
                fullScreenVideoAd = ad;
                // The ad's media extra info is handed to setStatisticsIds so later statistics can
                // be tied to this ad.
                setStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(FullScreenVideoAdLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null){
                            adListener.onAdShowed();
                        }
                        String videoTips = "";
                        if (params != null){
                            videoTips = params.getVideoTips();
                        }
                        VideoTipsManager.getInstance(application).showTips(videoTips);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1696927315908L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1696927315908L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        VideoTipsManager.getInstance(application).hideTips();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1696927315908L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsManager.getInstance(application).hideTips();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1696927315908L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1696927315908L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached right away as well as in doShow, so events are
                // delivered even if the ad is shown some other way.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the ad, its download listener and its
                    // interaction listener are all in place.
                    adListener.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1696927315909L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logDebug(AD_LOG_TAG,  toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927315909L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1696927315909L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests a 500 by 500 express size, vertical orientation and deep-link support for
     * positionId. applyCsjParams runs last, so it can add to or override these settings before
     * build.
     */
    private AdSlot buildAdSlot8(){
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // A null or empty bidAdm leaves the slot without a bid, and TextUtils.isEmpty treats both
        // the same way.
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        applyCsjParams(builder);
        AdSlot adSlot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity){
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded ad or an activity the call returns silently and nothing is shown.
        if (fullScreenVideoAd != null && activity != null) {
            // A fresh download listener and the stored interaction listener are set again right
            // before showing, so the shown ad reports through this loader.
            fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(FullScreenVideoAdLoader.this));
            //在获取到广告后展示
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows in the game gift bonus scene; the third argument is passed as null.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    // Reads the advertiser JSON out of the loaded ad's internal field via reflection.
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class of the ad itself, not its superclasses,
        // and throws NoSuchFieldException if the field is absent. A null fullScreenVideoAd throws
        // NullPointerException here.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read the field when it is not public.
        declaredField.setAccessible(true);
        Object target = declaredField.get(fullScreenVideoAd);
        // The getter is looked up with no parameters on the runtime class of the field's value, so
        // a null value throws NullPointerException.
        Method getter = target.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so a getter returning another type throws
        // ClassCastException, and exceptions from the getter arrive wrapped in
        // InvocationTargetException.
        JSONObject jSONObject = (JSONObject) getter.invoke(target);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927315909L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
