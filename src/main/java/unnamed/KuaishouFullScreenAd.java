/*
 * Wraps a KsAdSDK full-screen video ad as a bidding ad loader: loadAd waits for the SDK, then
 * requests an ad whose load callback stores the first result and reports success or falls through
 * to the next source. doShow later plays that stored ad in portrait and relays SDK playback events
 * to the shared adListener. The fullScreenAd field is the state linking load, show and the
 * reflective info read, so doShow and getAdvertisersInformation depend on a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Description : 快手全屏视频广告
 */

public class KuaishouFullScreenAd extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback; null until then, which doShow treats as not ready.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KuaishouFullScreenAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, mAdWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        // The request is deferred through runWhenSdkReady, so no load call reaches the SDK before
        // it is initialised.
        runWhenSdkReady(() ->{ requestBidToken();});
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs both a loaded ad and the SDK reporting it still enabled; otherwise the
        // show-failure path runs.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()){
            // With a null activity nothing is shown and no listener callback fires at all, neither
            // success nor failure.
            if (activity != null){
                // showLandscape(false) fixes playback to portrait.
                KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // The interaction listener is attached at show time, so each show routes its
                // events to the current adListener.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // Dismissal reports onRewardFinish before onAdClosed, so reward
                            // handling sees the ad as finished before it is closed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extraCode) {
                        // A playback error is only logged; the listener gets no failure or close
                        // callback from here.
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraCode);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            // The ad counts as shown when video playback starts, not when the page
                            // opens.
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                });
                fullScreenAd.showFullScreenVideoAd(activity, ksVideoPlayConfig);
            }
        } else {
            // The "not ready" stat is recorded before the listener hears of the failure.
            showFailStat("not ready");
            if (adListener != null){
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 通过反射读取广告的 AdInfo
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Reads a declared field of the loaded ad object by reflection; if no ad has loaded or the
        // field is absent, the error propagates as the declared Throwable.
        Class<?> claz = fullScreenAd.getClass();
        Field field = claz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        return field.get(fullScreenAd);
    }

    private void requestBidToken() {
        KsLoadManager.FullScreenVideoAdListener fullScreenVideoAdListener = new KsLoadManager.FullScreenVideoAdListener() {
           @Override
           public void onError(int errorCode, String errorMsg) {
               AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                       + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
               // On a load error the loader moves to the next source first, then records the
               // failure with code and message.
               loadNext();
                loadFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
           }

           @Override
           public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
           }

           @Override
           public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
               AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
               // A null or empty list, or a null first entry, each falls through to the next
               // source; with several ads only index 0 is kept.
               if (list != null && list.size() > 0) {
                    if (list.get(0) != null) {
                        fullScreenAd = list.get(0);
                        // The request id from the ad's media extra info is applied before
                        // onAdLoaded, so listeners see it already set.
                        applyPlacementRequestId(fullScreenAd.getMediaExtraInfo());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
               } else {
                   loadNext();
                   loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
           }
        };
        // The request uses the scene built by createSceneBuilder; all outcomes arrive through the
        // listener above.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), fullScreenVideoAdListener);
    }
}
