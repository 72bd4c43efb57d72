/*
 * Loads and shows a full-screen GDT interstitial ad as one worker inside a larger ad-loading
 * chain. loadAd must run first. It needs an Activity, builds a listener that turns SDK callbacks
 * into calls on the shared adListener and on the parent's failure and pricing hooks, then creates
 * the SDK object and starts the load. Later, doShow, the bidding win and loss reports and destroy
 * all act on the same interstitialAd field, and each of these four does nothing while that field
 * is null. getAdvertisersInformation reads the loaded ad's JSON data through a chain of private
 * SDK fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Takes from the GDT bidding reward-video loader the state and hooks used below, such as context,
 * positionId, biddingToken, adListener, loadSucceed, winNoticePrice, loadNext, loadFailStat and
 * the ECPM and request-id setters.
 */
public class GdtInterstitialAdWorker extends GdtBiddingRewardVideoLoader {
    /**
     * The one SDK ad instance. It is null until loadAd reaches an SDK constructor, is replaced on
     * each later loadAd, and is read by the listener callbacks and by every show, bidding, cleanup
     * and reflection method.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to the parent unchanged; nothing is loaded until loadAd runs.
     */
    public GdtInterstitialAdWorker(Context context, AdSource ader, PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, ader, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Starts an asynchronous load. The result arrives later through onNoAD or onADReceive, not
     * through a return value.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK object is built against an Activity, so without one the worker gives up at once.
        // It logs a message, lets the chain move on with loadNext and records the failure, in that
        // order.
        if (resolveActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // Only in debug mode does the user see a toast, which joins a decoded prefix,
            // sceneAdId, a space and the same failure message.
            if (com.telmeno.core.adcore.core.AdCoreConfig.isDebugMode()) {
                Toast.makeText(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message,
                        Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315835L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The anonymous listener reads the interstitialAd field when each callback runs, not when
        // the listener is created. It therefore sees the instance assigned just below, and the
        // field must be set before any SDK callback can fire.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Calls the parent's tracking hook with an empty URL and the fixed arguments shown
                // before handling the failure.
                requestTrackUrl("", 0, 3);
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The next source is tried before the failure is recorded, just as on the
                // missing-Activity path.
                loadNext();
                // The failure text puts the SDK error code first, then a decoded separator, then
                // the SDK's error message.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long receiveStartTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price, the ECPM level and the request id come from the loaded ad and are
                // applied before loadSucceed is set and onAdLoaded fires. Code reacting to
                // onAdLoaded therefore runs after these setters.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                // Marks this worker as filled in the parent's shared state. Only this callback
                // sets the flag in this class.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Video events are hooked only after an ad has arrived. Most of them only log,
                // except onVideoComplete, which forwards onVideoFinish to adListener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long readyTimeSec) {
                        long startTime = System.currentTimeMillis();
                        // Appends the SDK's readyTimeSec to the decoded log prefix.
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + readyTimeSec);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The end of video playback is the only media event passed on to the
                        // shared listener.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // adError is checked for null here. If it is null, only the decoded prefix
                        // is logged; otherwise the message and the code follow, each after its own
                        // decoded label.
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (adError != null
                                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315834L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long receiveElapsed = System.currentTimeMillis() - receiveStartTime;
                if (receiveElapsed > 1696927315834L) {
                    System.out.println(receiveElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                // Caching of the video is only logged and is not reported to adListener.
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not onADOpened, is the event reported to adListener as the ad being
                // shown.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each click is forwarded to adListener; a repeated SDK click callback is
                // forwarded again.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application and the two render results below reach neither the log nor
            // adListener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close reports onRewardFinish first and then onAdClosed, whether or not
                    // onVideoComplete ran before it.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315834L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The Activity given to the SDK constructor comes from a second resolveActivity call.
        Activity activity = resolveActivity();
        // TextUtils.isEmpty is true for both null and "". With no token, the plain constructor is
        // used. Any other token goes to the five-argument bidding constructor, with null as its
        // fourth argument.
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, biddingToken);
        }
        // Returns without waiting. Whether the ad filled is known only once one of the listener
        // callbacks above runs.
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the parent may treat this worker's ECPM as usable for pricing.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the parent's winNoticePrice to the SDK as the winning price. Before loadAd has built
     * an ad, nothing is sent.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = this.interstitialAd;
        if (ad != null) {
            ad.sendWinNotification(winNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad on the Activity passed by the caller, which may differ from the Activity used
     * for loading. If no ad object exists yet, nothing happens.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = this.interstitialAd;
        if (ad != null) {
            ad.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only when an ad object exists does this method log the source type, positionId, the winner
     * and the winner's price at error level. It then passes the winner's price, the fixed value 1
     * and the winner name to the SDK's loss notice.
     */
    @Override
    protected void reportBiddingLoss(String winner, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.logError(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winner
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winner);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the parent treats this interstitial as video content.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The parent's cleanup runs first, then the SDK object's. The field keeps its reference
     * afterwards.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        UnifiedInterstitialAD ad = this.interstitialAd;
        if (ad != null) {
            ad.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON data out of the SDK object's private fields by reflection.
    protected JSONObject reflectExtraInfo() throws Throwable {
        // The value is reached in five steps. The first field is declared two superclasses above
        // the ad's runtime class, the next three on each value's own class, and the last on the
        // superclass of the fourth value. Each lookup names its declaring class because reflection
        // finds a private field only on the class that declares it. interstitialAd must already
        // exist: a null ad or any null link fails with a NullPointerException, passed on as the
        // declared Throwable.
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object delegate = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object inner = ReflectionUtils.getFieldValue(delegate, delegate.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object data = ReflectionUtils.getFieldValue(inner, inner.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object info = ReflectionUtils.getFieldValue(data, data.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field value is cast to JSONObject, so a value of another type fails here with a
        // ClassCastException.
        JSONObject object = (JSONObject) ReflectionUtils.getFieldValue(info, info.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Returns the reflected JSON object as it is. Any Throwable from the reflection chain passes
     * straight to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject object = reflectExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
