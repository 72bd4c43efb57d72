/*
 * Loads one interstitial ad through KsAdSDK's load manager and relays its lifecycle events to the
 * framework's IAdListener. loadAd waits for the SDK to be ready, then requestBidToken sends the
 * request. Its callbacks take one of two paths. On failure they move on to the next source with
 * loadNext and record a failure. On success they keep the first returned ad, attach an interaction
 * listener to it and report onAdLoaded. The ad and listener fields are set only on that success
 * path, and doShow and getAdvertisersInformation both read them afterwards, so either call depends
 * on a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Extends KsBiddingAdLoader, whose helpers createSceneBuilder, runWhenSdkReady, loadNext,
 * loadFailStat, applyPlacementRequestId and the mutedConfig field this class uses without defining
 * them.
 */
public class KsInterstitialAdapter extends KsBiddingAdLoader{

    /**
     * Set from the first ad in a successful load callback. It stays null after an error or an
     * empty result, which doShow checks before showing.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Created once per successful load and attached again in doShow before the show call, so the
     * ad's events keep reaching adListener.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                                 IAdListener adListener, AdWorkerParams requestInfo, String sceneId){
        // Passes every argument to the base class; this class keeps no constructor state of its
        // own.
        super(ctx, adSource, sourceConfig, adListener, requestInfo, sceneId);
    }

    /**
     * Sends the interstitial load request with a scene built by createSceneBuilder. The call
     * returns at once, and the outcome arrives later through exactly one of onError or
     * onInterstitialAdLoad.
     */
    private void requestBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves to the next source first and then records a failure whose text combines
                // the error code and message.
                loadNext();
                loadFailStat( code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315969L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
 
            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315969L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
 
            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list is handled like an error: the next source is tried, a
                // failure is recorded, and onAdLoaded is never reported.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat( StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315969L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only index 0 is kept. With a list of three ads, for example, the other two are
                // ignored.
                interstitialAd = list.get(0);
                // Passes the ad's media extra info to the base-class helper before the ad is
                // reported as loaded.
                applyPlacementRequestId(interstitialAd.getMediaExtraInfo());
 
                // Translates SDK interaction events into adListener calls. Each callback checks
                // adListener for null because it may be absent.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
 
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onAdClosed() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onPageDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + what + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onVideoPlayEnd() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onVideoPlayStart() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
 
                    @Override
                    public void onSkippedAd() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1696927315969L)
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // The listener is attached before onAdLoaded fires, so a caller that shows the ad
                // straight away already has events routed.
                interstitialAd.setAdInteractionListener(interactionListener);
                // Called only after interstitialAd and interactionListener are stored, so a caller
                // that reacts by calling doShow finds both set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315969L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::requestBidToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field adTemplate = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets the field be read whatever access modifier it was declared with.
        adTemplate.setAccessible(true);
        AdTemplate adTemplate1 = (AdTemplate) adTemplate.get(interstitialAd);
        AdInfo adInfo = null;
        // Returns null when the template is null or its adInfoList is empty; otherwise it returns
        // the first AdInfo.
        if (adTemplate1 != null && adTemplate1.adInfoList.size() > 0) {
            adInfo = adTemplate1.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315969L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A fresh default play configuration is built for each show, so sound settings from an
        // earlier show never carry over.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().build();
        // The stored listener is attached again before showing so that events go to this adapter's
        // adListener.
        interstitialAd.setAdInteractionListener(interactionListener);

        // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 turns sound off,
        // because !(1 == 1) is false. Any other nonzero value, such as 2, turns sound on, because
        // !(2 == 1) is true.
        if (mutedConfig != 0) {
            videoPlayConfig.setVideoSoundEnable(!(mutedConfig == 1));
        }

        // Hands the ad to the SDK to display in the given Activity. Show, click, skip and close
        // events then return through interactionListener.
        interstitialAd.showInterstitialAd(activity, videoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315969L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
