/*
 * Wraps a unified interstitial ad from the com.qq.e SDK so it can be loaded, shown, priced and
 * settled in a bidding round. loadAd either hands off to the next source when no Activity is
 * available, or creates the SDK ad, with a bidding token when one is set, and starts loading it.
 * The SDK then reports through the anonymous listener, which records the price and request id and
 * forwards load, show, click and close events to adListener. The interstitialAd field is shared by
 * every method: it stays null until loadAd runs, so show, bidding reports, mute setup and destroy
 * do nothing before that.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker2 extends GdtBiddingRewardVideoLoader {
    /**
     * Set only in loadAd and read by every other method; it is not cleared after destroy.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes everything to the superclass and does no setup of its own, so no SDK object exists
     * until loadAd runs.
     */
    public GdtInterstitialAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                             IAdListener adListener, AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, adListener, params, tag);

    }

    @Override
    protected void reportBiddingLoss(String winnerAdnId, int winnerPrice) {
        // Each method here is wrapped in the same timing check: it measures the elapsed
        // milliseconds and prints them only when they exceed the long constant.
        long startTime=System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId+StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // Tells the SDK which source won and at what price, so it is only sent once an ad
            // object exists from loadAd.
            interstitialAd.sendLossNotification(winnerPrice,1,winnerAdnId);
        }
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime=System.currentTimeMillis();
        if (interstitialAd != null) {
            // Reports the stored winNoticePrice from the superclass as the price this ad won at.
            interstitialAd.sendWinNotification(winNoticePrice);
        }
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime=System.currentTimeMillis();
        if (interstitialAd != null) {
            // Reapplies the mute setting just before showing, so a mutedConfig changed after load
            // still takes effect.
            applyMutedConfig();
            interstitialAd.show(activity);
        }
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime=System.currentTimeMillis();
        // Without an Activity the SDK ad cannot be built, so the request fails over to the next
        // source and is counted as a load failure, with the same message used for the log, the
        // stat and the debug toast.
        if (resolveActivity() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // The toast appears only in debug mode and includes sceneAdId, so the failed placement
            // can be identified on the device.
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(GdtInterstitialAdWorker2.this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long diff=System.currentTimeMillis()-startTime;
            if(diff>1696927315840L){
                System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads the price from interstitialAd itself; the field is assigned before loadAD
                // is called, so it is set by the time the SDK delivers this callback.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                // loadSucceed is set before onAdLoaded is called, so a listener that checks the
                // load state inside that callback already sees success.
                GdtInterstitialAdWorker2.this.loadSucceed = true;
                if (GdtInterstitialAdWorker2.this.adListener != null) {
                    GdtInterstitialAdWorker2.this.adListener.onAdLoaded();
                }
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime=System.currentTimeMillis();
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(final AdError adError) {
                long startTime=System.currentTimeMillis();
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    // A failed fill also makes a tracking request, with an empty URL and zero
                    // price, before moving on to the next source.
                    requestTrackUrl("", 0, 3);
                    loadNext();
                    // The failure stat joins the SDK error code and error message into one string.
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime=System.currentTimeMillis();
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker2.this.adListener != null) {
                    GdtInterstitialAdWorker2.this.adListener.onAdShowed();
                }
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker2.this.adListener != null) {
                    GdtInterstitialAdWorker2.this.adListener.onAdClicked();
                }
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime=System.currentTimeMillis();
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker2.this.adListener != null) {
                    GdtInterstitialAdWorker2.this.adListener.onAdClosed();
                }
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime=System.currentTimeMillis();
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime=System.currentTimeMillis();
                long diff=System.currentTimeMillis()-startTime;
                if(diff>1696927315840L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // resolveActivity is called again here; the first call only served as the null check.
        Activity activity = resolveActivity();
        // An empty or null biddingToken uses the plain constructor; a non-empty token uses the
        // bidding constructor, with null passed as its fourth argument.
        if (TextUtils.isEmpty(biddingToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener, null, biddingToken);
        }
        // The video option is set before loadAD, so it is already in place while the ad loads.
        applyMutedConfig();
        interstitialAd.loadAD();
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a VideoOption from mutedConfig and sets it on the ad, applying one value to both
     * autoplay and the detail page. For example, mutedConfig 1 gives isMute true and mutes both.
     * Mutedconfig 2, or any value other than 0 or 1, gives isMute false and sets both to play with
     * sound. With no ad object yet, nothing happens.
     */
    private void applyMutedConfig() {
        long startTime=System.currentTimeMillis();
        // 0 leaves the video option untouched; 1 mutes playback
        if (interstitialAd != null && mutedConfig != 0) {
            boolean isMute = mutedConfig == 1;
            VideoOption easyOption = new VideoOption.Builder().setAutoPlayMuted(isMute).setDetailPageMuted(isMute).build();
            interstitialAd.setVideoOption(easyOption);
        }
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime=System.currentTimeMillis();
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime=System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run after loadAd has set interstitialAd, because the first hop reads from it without a
     * null check. The first field is looked up on the grandparent class of the ad's runtime class.
     * Each later hop looks up a field on the runtime class of the object the previous hop
     * returned. A missing field or a null hop throws, and the Throwable reaches the caller.
     */
    protected JSONObject getExtraInfoJson() throws Throwable {
        long startTime=System.currentTimeMillis();
        // walks a chain of private SDK fields down to the JSON object
        Object firstHop = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class firstHopClass = firstHop.getClass();
        Object secondHop = ReflectionUtils.getFieldValue(firstHop, firstHopClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class secondHopClass = secondHop.getClass();
        Object thirdHop = ReflectionUtils.getFieldValue(secondHop, secondHopClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class thirdHopClass = thirdHop.getClass();
        Object fourthHop = ReflectionUtils.getFieldValue(thirdHop, thirdHopClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class fourthHopClass = fourthHop.getClass();
        Object fifthHop = ReflectionUtils.getFieldValue(fourthHop, fourthHopClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class fifthHopClass = fifthHop.getClass();
        Object sixthHop = ReflectionUtils.getFieldValue(fifthHop, fifthHopClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Class sixthHopClass = sixthHop.getClass();
        // The last field is declared on the superclass of the sixth object, not on its own runtime
        // class. If the value is not a JSONObject, the cast throws ClassCastException.
        Object jsonValue = ReflectionUtils.getFieldValue(sixthHop, sixthHopClass.getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject optJson = (JSONObject) jsonValue;
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return optJson;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime=System.currentTimeMillis();
        JSONObject optJson = getExtraInfoJson();
        long diff=System.currentTimeMillis()-startTime;
        if(diff>1696927315840L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return optJson;
    }
}
