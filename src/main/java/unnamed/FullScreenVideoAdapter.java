/*
 * Loads and shows a full-screen video ad through the ad SDK as one bidding source of the parent
 * loader. loadAd asks the SDK for an ad on the slot from buildAdSlot. On success it stores the ad
 * and an interaction listener in fields that doShow uses later, and it forwards load, show, click,
 * close, completion and skip events to adListener. On error it moves to the next source and
 * records a failure stat. getBiddingRequestUrl returns an SDK bidding token for the same kind of
 * slot, and getAdvertisersInformation reads a JSON object from inside the loaded ad. doShow and
 * getExtraInfo depend on a successful load having set fullScreenVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends AbstractBiddingLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null until then. While it is null, doShow does
     * nothing and getExtraInfo cannot run.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created anew on each successful load, so after a reload it belongs to the newest ad.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Hands the work to getExtraInfo, so any reflection failure propagates to the caller as the
     * declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a2 = System.currentTimeMillis();
        JSONObject extraInfo = getExtraInfo();
        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extraInfo;
    }

    public FullScreenVideoAdapter(Context context, AdSource parallelSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkPositionId) {
        super(context, parallelSource, positionConfigItem, adListener, adWorkerParams, sdkPositionId);
    }

    /**
     * Despite the method name, the result is a bidding token from the SDK's ad manager, not a URL.
     * The token is built for a freshly created slot from buildAdSlot.
     */
    @Override
    protected String getBiddingRequestUrl() {
        long a2 = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long a2 = System.currentTimeMillis();
        // The request is asynchronous: loadAd returns at once, and the outcome arrives later
        // through exactly one of this listener's load or error paths.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i2, String str) {
                long a2 = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + i2 + StringDecoder.decode(new byte[] {}, new byte[] {}) + str);
                // Hands control to the next source before recording the failure. The recorded
                // reason is the SDK error code and message joined into one string.
                loadNext();
                loadFailStat(i2 + StringDecoder.decode(new byte[] {}, new byte[] {}) + str);
                long b2 = System.currentTimeMillis() - a2;
                if (b2 > 1696927315912L) {
                    System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long a2 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);

                // Stores the ad before anything else in this callback, so the later steps and the
                // onAdLoaded notification all see it.
                fullScreenVideoAd = ad;
                // Statistics ids come from the media extra info that the SDK attaches to this ad.
                setStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events for this ad are reported through a timing listener bound to this
                // adapter instance.
                fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(FullScreenVideoAdapter.this));
                // Maps each SDK playback event to the matching adListener callback. Each forward
                // is skipped when adListener is null.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){


                    @Override
                    public void onAdShow() {
                        long a2 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        // When params is null, the tips view is shown with an empty string instead
                        // of the configured video tips.
                        VideoTipsManager.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long b2 = System.currentTimeMillis() - a2;
                        if (b2 > 1696927315912L) {
                            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long a2 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long b2 = System.currentTimeMillis() - a2;
                        if (b2 > 1696927315912L) {
                            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long a2 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (null != adListener) {
                            // Reward finish is reported just before closed on every close, whether
                            // the video was watched to the end or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tips are hidden both here and on video completion, so a video that
                        // is watched through and then closed calls hideTips twice.
                        VideoTipsManager.getInstance(application).hideTips();
                        long b2 = System.currentTimeMillis() - a2;
                        if (b2 > 1696927315912L) {
                            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long a2 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsManager.getInstance(application).hideTips();
                        long b2 = System.currentTimeMillis() - a2;
                        if (b2 > 1696927315912L) {
                            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long a2 = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                        long b2 = System.currentTimeMillis() - a2;
                        if (b2 > 1696927315912L) {
                            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                };


                // The listener is attached here at load time and attached again in doShow, so the
                // ad shown carries this load's listener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){

                    // Fires only after the ad and its listeners are in place, so a show started
                    // from onAdLoaded finds fullScreenVideoAd ready.
                    adListener.onAdLoaded();
                }
                long b2 = System.currentTimeMillis() - a2;
                if (b2 > 1696927315912L) {
                    System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long a2 = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                long b2 = System.currentTimeMillis() - a2;
                if (b2 > 1696927315912L) {
                    System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long a2 = System.currentTimeMillis();
                long b2 = System.currentTimeMillis() - a2;
                if (b2 > 1696927315912L) {
                    System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected boolean isVideo() {
        long a2 = System.currentTimeMillis();
        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long a2 = System.currentTimeMillis();
        // With no loaded ad or no activity, the call returns without showing anything or notifying
        // adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // Attaches the stored listener again right before the SDK shows the ad in the given
            // activity.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Reads the ad's internal info object through reflection on a private field.
    protected JSONObject getExtraInfo() throws Throwable{
        long a2 = System.currentTimeMillis();
        // Uses the runtime class of the loaded ad. getDeclaredField finds only fields declared on
        // that class itself, not on its superclasses.
        Class cls = fullScreenVideoAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The field is private, so access checks must be turned off before reading it.
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenVideoAd);
        // A null field value would make this call throw NullPointerException, which goes up to
        // getAdvertisersInformation.
        Class valueClass = fieldValue.getClass();

        // Looks up a no-argument method declared on the field value's own class. If no such method
        // exists, NoSuchMethodException propagates.
        Method method = valueClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // The invoked method's result is cast straight to JSONObject. A different return type
        // raises ClassCastException here.
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);

        long b2 = System.currentTimeMillis() - a2;
        if (b2 > 1696927315913L) {
            System.out.println(b2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return jsonObject;

    }
}
