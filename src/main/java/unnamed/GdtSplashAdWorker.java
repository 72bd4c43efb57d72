/*
 * Loads and shows a GDT splash ad as a cacheable, bidding-aware ad worker. loadAd builds the SDK
 * listener and fetches without showing, and the listener routes SDK events to adListener and to
 * the load or show statistics. The adLoaded flag, set once the fetch succeeds, decides whether a
 * later no-ad error counts as a load failure or a show failure. doShow later puts the fetched ad
 * into the container from params, and the bidding methods report win or loss through the same
 * splashAd instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtSplashAdWorker extends GdtBiddingRewardVideoLoader {

    /**
     * Created in loadAd, so it stays null until a load has started; the bidding reports check for
     * that.
     */
    private SplashAD splashAd;
    /**
     * Makes onVideoFinish fire at most once for this worker.
     */
    private boolean videoFinished;
    /**
     * True once onADLoaded has run; onNoAD uses it to choose between the show-failure and
     * load-failure paths.
     */
    private boolean adLoaded;

    public GdtSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sdkParam,
                              IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, sdkParam, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        SplashADListener splashADListener = new SplashADListener() {

            @Override
            public void onADDismissed() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onNoAD(AdError adError) {
                // These defaults are reported when the SDK passes no AdError.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Marks the load as failed on both paths below.
                loadSucceed = false;
                if (adLoaded) {
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                } else {
                    requestTrackUrl("", 0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
            }

            @Override
            public void onADPresent() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdShowed();
            }

            @Override
            public void onADClicked() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Treats the last 900 ms of the countdown as the end. With ticks at 1900, 900 and
                // 0, the callback fires at 900 and the flag suppresses it at 0.
                if (millisUntilFinished <= 900) {
                    if (adListener != null && !videoFinished) {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                        adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
            }

            @Override
            public void onADExposure() {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // splashAd is assigned before fetchAdOnly starts the request, so it is set by the
                // time this callback runs. The price is applied before adLoaded is set and before
                // listeners hear of the load.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyRequestId(splashAd.getExtraInfo());
                if (adListener != null) adListener.onAdLoaded();
            }
        };

        // An empty token takes the plain constructor; otherwise the bidding token is passed so the
        // SDK serves the bid response.
        if (TextUtils.isEmpty(biddingToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, biddingToken);
        }
        // Fetches only; the ad is shown later through doShow.
        splashAd.fetchAdOnly();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    private void showAd(Activity activity) {
        // Shows only into a container that is attached to a window and whose activity is not
        // finishing. Any missing piece reports a show failure with code -500.
        boolean canShow = params != null && params.getBannerContainer() != null && activity != null && !activity.isFinishing() && params.getBannerContainer().isAttachedToWindow();
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    @Override
    protected void reportBiddingWin() {
        // The guard skips the notice when loadAd never created the ad.
        if (splashAd != null)
            splashAd.sendWinNotification(winNoticePrice);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        showAd(activity);
    }

    @Override
    protected void reportBiddingLoss(String winEcpm, int reason) {
        if (splashAd != null) {
            AppLogger.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            // Forwards the loss reason and the winning eCPM, with a fixed 1 as the middle
            // argument.
            splashAd.sendLossNotification(reason, 1, winEcpm);
        }
    }

    // Walks the SDK's private fields by reflection down to the raw ad response JSON
    protected JSONObject getRawResponse() throws Throwable {
        Object object = splashAd;
        // The first field is read from the grandparent class of the SDK object, not from its own
        // class. Each later step reads one field of the previous result, and the last one reads it
        // from that object's superclass.
        Object delegate = ReflectionUtils.getFieldValue(object, object.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object advertData = ReflectionUtils.getFieldValue(delegate, delegate.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectionUtils.getFieldValue(advertData, advertData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectionUtils.getFieldValue(adInfo, adInfo.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(adModel, adModel.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure propagates as a Throwable to the caller.
        JSONObject rawJson = getRawResponse();

        return rawJson;
    }

}
