/*
 * Loads and shows a full-screen interstitial through the ad SDK's UnifiedInterstitialAD, while
 * telling the surrounding loader framework that it is a reward-video source. loadAd builds an SDK
 * listener, creates the ad object (with a bidding token when one is set), applies the mute option
 * and starts the request. The SDK's callbacks then drive the shared adListener through the loaded,
 * shown, clicked, video-finished and closed events, and move on to the next source with loadNext
 * when no ad comes back. The ad object lives in the iad field, which every later step reads: price
 * and request id on arrival, doShow, the bidding win and loss reports, destroy, and
 * fetchAdvertiserJson. Until loadAd has created iad, doShow, the bidding reports and destroy do
 * nothing, and fetchAdvertiserJson throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Reuses the bidding reward-video loader base, so the framework's load, show, bidding and destroy
 * steps all reach this class through the overrides below.
 */
public class TencentInterstitialAd extends GdtBiddingRewardVideoLoader {

    /**
     * Hands the framework the advertiser JSON that fetchAdvertiserJson pulls out of the SDK
     * object, typed as Object; any failure in that reflective walk propagates to the caller as the
     * declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long StartTime = System.currentTimeMillis();

        Object holder = fetchAdvertiserJson();
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return holder;
    }

    /**
     * Created anew on each loadAd call and read by every later step; it stays null if loadAd
     * returned early because no Activity was available.
     */
    private UnifiedInterstitialAD iad;

    /**
     * Passes every argument straight to the base loader, which holds context, adListener,
     * sceneAdId and the other shared fields used below.
     */
    public TencentInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * The SDK ad object needs an Activity, so the request is only built once resolveActivity
     * returns one; the listener is created before the ad object because the constructor takes it.
     */
    @Override
    protected void loadAd() {
        long StartTime = System.currentTimeMillis();

        // A null Activity means no ad object can be built, so this branch reports failure and
        // hands off to the next source without touching iad.
        Activity activity = resolveActivity();
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, msg);
            // loadNext is called before the failure statistic, so the waterfall keeps moving even
            // though this source never made a request.
            loadNext();
            loadFailStat(msg);
            // The toast is a debugging aid gated by the global config; it shows the scene id
            // together with the same message that was logged and recorded.
            if (AdCoreConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis() - StartTime;
            if (endTime > 1696927315836L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK calls back through this listener; the methods outside onNoAD and onADReceive
        // only log or forward user events to adListener.
        UnifiedInterstitialADListener gdtListener = new UnifiedInterstitialADListener() {

            /**
             * 广告请求失败回调
             */
            @Override
            public void onNoAD(AdError adError) {
                long StartTime = System.currentTimeMillis();

                // Records the failed request through the base tracking call before moving on; the
                // argument values are passed exactly as written.
                requestTrackUrl("", 0, 3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure statistic joins the SDK error code and message, so both reach the
                // stats, while the log line above keeps only the message.
                TencentInterstitialAd.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告打开回调
             */
            @Override
            public void onADOpened() {
                long StartTime = System.currentTimeMillis();

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExposure() {
                long StartTime = System.currentTimeMillis();

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener is optional, so every forward to it is null-checked; with no listener
                // the events are only logged.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                long StartTime = System.currentTimeMillis();

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告离开应用的回调
             */
            @Override
            public void onADLeftApplication() {
                long StartTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed() {
                long StartTime = System.currentTimeMillis();

                // Closing the interstitial is reported as reward completion first and then as a
                // close, so reward-style consumers see onRewardFinish before onAdClosed.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告素材加载成功的回调
             */
            @Override
            public void onADReceive() {
                long StartTime = System.currentTimeMillis();

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are read from iad only once the material has arrived,
                // before adListener hears onAdLoaded, so a bidding decision made on that event
                // sees the values already applied.
                applyEcpmPrice(iad.getECPM(), iad.getECPMLevel());
                applyRequestId(iad.getExtraInfo());
                // Set before notifying the listener, so code reacting to onAdLoaded finds the
                // loader already marked as succeeded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after the material has arrived, so video
                // events can reach this listener only after onADReceive has run.
                iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is the only media event forwarded to adListener; the
                        // other media callbacks just log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long StartTime = System.currentTimeMillis();

                        // The error detail is appended only when the SDK supplies an AdError; with
                        // null the log line carries just the fixed prefix.
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long StartTime = System.currentTimeMillis();

                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis() - StartTime;
                        if (endTime > 1696927315835L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long StartTime = System.currentTimeMillis();

                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long StartTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long StartTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis() - StartTime;
                if (endTime > 1696927315836L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // The Activity is resolved again here instead of reusing the earlier checked value; that
        // value is then passed to the SDK constructor.
        Activity activity1 = resolveActivity();
        // An empty or null biddingToken selects the plain constructor; any other token uses the
        // bidding constructor, which takes the token as its last argument and null in the slot
        // before it.
        if (TextUtils.isEmpty(biddingToken)) {
            iad = new UnifiedInterstitialAD(activity1, positionId, gdtListener);
        } else {
            iad = new UnifiedInterstitialAD(activity1, positionId, gdtListener, null, biddingToken);
        }
        // Must run after iad is assigned and before the load starts, so that the video option is
        // in place when the request goes out.
        configureVideoOption();
        // Starts the asynchronous request; the result arrives later through onADReceive or onNoAD
        // on the listener above.
        iad.loadFullScreenAD();
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps mutedConfig onto the SDK video option: 0 leaves the SDK defaults untouched, 1 mutes
     * both auto-play and the detail page, and any other value, for example 2, sets both to
     * unmuted.
     */
    private void configureVideoOption() {
        long StartTime = System.currentTimeMillis();

        if (iad != null && mutedConfig != 0) {
            boolean mutedWhenPlaying = mutedConfig == 1 ;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(mutedWhenPlaying)
                    .setDetailPageMuted(mutedWhenPlaying)
                    .build();
            iad.setVideoOption(videoOption);
        }
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the framework treats this source as able to report its own eCPM, which
     * onADReceive supplies through applyEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long StartTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Passes the base class's winNoticePrice to the SDK; the call is skipped when no ad object was
     * created.
     */
    @Override
    protected void reportBiddingWin() {
        long StartTime = System.currentTimeMillis();

        if (iad != null) {
            iad.sendWinNotification(winNoticePrice);
        }
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the loaded interstitial full screen on the Activity the framework supplies; the call
     * is skipped when iad was never created.
     */
    @Override
    protected void doShow(Activity activity) {
        long StartTime = System.currentTimeMillis();

        if (iad != null) {
            iad.showFullScreenAD(activity);
        }
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the source type, position id, reason and price, then forwards the price and reason to
     * the SDK's loss notification together with the fixed value 1.
     */
    @Override
    protected void reportBiddingLoss(String reason, int ecpm) {
        long StartTime = System.currentTimeMillis();

        if (iad != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            iad.sendLossNotification(ecpm, 1, reason);
        }
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the framework handles this interstitial as video content, which matches the
     * reward-video source type below.
     */
    @Override
    protected boolean isVideo() {
        long StartTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs the base class cleanup first and then releases the SDK ad object if one was created;
     * iad itself is not cleared.
     */
    @Override
    public void destroy() {
        long StartTime = System.currentTimeMillis();

        super.destroy();
        if (iad != null) {
            iad.destroy();
        }
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO, even though the SDK object is an interstitial, so the framework
     * routes and counts this source as a reward video.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long StartTime = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Needs iad from loadAd: a null iad, or a null value at any hop, ends in a
     * NullPointerException that is passed to the caller; a wrong final type ends in a
     * ClassCastException.
     */
    protected JSONObject fetchAdvertiserJson() throws Throwable {
        long StartTime = System.currentTimeMillis();

        // Walks the SDK's internal fields by reflection down to the raw ad JSON.
        Class<?> adClass = iad.getClass().getSuperclass().getSuperclass();
        // The first field is read as declared two classes above the runtime class of iad, so the
        // lookup depends on that class hierarchy.
        Object holder = ReflectionUtils.getFieldValue(iad, adClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> holderClass = holder.getClass();
        Object adData = ReflectionUtils.getFieldValue(holder, holderClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> adDataClass = adData.getClass();
        Object ext = ReflectionUtils.getFieldValue(adData, adDataClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class<?> extClass = ext.getClass();
        Object inner = ReflectionUtils.getFieldValue(ext, extClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the inner object's runtime class and
        // then cast straight to JSONObject.
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - StartTime;
        if (endTime > 1696927315836L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

}
