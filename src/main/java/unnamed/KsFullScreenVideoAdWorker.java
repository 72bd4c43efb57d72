/*
 * Loads and shows a full-screen video ad through KsAdSDK, inside the shared bidding loader this
 * class extends. loadAd waits for the SDK to be ready, then requests one ad. The load callback
 * keeps the first ad, applies its request id and eCPM, and reports onAdLoaded. doShow later
 * attaches an interaction listener that relays playback events to adListener and starts playback.
 * The fullScreenVideoAd field links these steps, so doShow and getAdvertisersInformation only work
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KsBiddingAdLoader {
    /**
     * Set only by a successful load callback. It stays null if loading failed, and doShow then
     * takes its failure branch.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdWorker(Context ctx, AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String userId) {
        super(ctx, adSource, positionConfigItem, adListener, params, userId);
    }

    @Override
    protected void loadAd() {
        // Deferring the request until the SDK reports ready avoids calling getLoadManager before
        // initialization.
        runWhenSdkReady(()->requestBidToken());
    }
    private void requestBidToken() {
        // The scene comes from the base class's createSceneBuilder, so placement settings are
        // shared with the other Ks loaders.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String msg) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On failure, loadNext is called first and the failure is recorded after it, with
                // the code and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            // Left empty; this worker reacts only to onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null or empty list, or a null first element, is
                // treated as a failure.
                if(adList != null && adList.size() > 0 && adList.get(0) != null){
                    fullScreenVideoAd = adList.get(0);
                    applyPlacementRequestId(fullScreenVideoAd.getMediaExtraInfo());
                    // A zero or negative eCPM is skipped, so no price is set. Otherwise the value
                    // is divided by 100, so 1500 becomes 15.0.
                    if(fullScreenVideoAd.getECPM() > 0){
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100d);
                    }
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
    }
    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Playback needs a loaded ad that the SDK still reports as enabled, plus a non-null
        // activity. Any other case reports a show failure.
        if(fullScreenVideoAd !=null && fullScreenVideoAd.isAdEnable() && activity != null){
            // The listener is attached just before playback, so each show relays its events to the
            // current adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // Dismissal is reported as a finished reward first and then as closed, in
                        // that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged and are not forwarded to adListener.
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);

                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }
                }
            });
            // Forces portrait orientation for playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // mutedConfig: 0 keeps the SDK default, 1 mutes the video
            if(mutedConfig!=0){
                config.setVideoSoundEnable(mutedConfig!=1);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);

        } else {
            showFailStat("not ready");
            if(adListener != null){
                adListener.onAdShowFailed();
            }
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object through reflection. With no loaded ad,
        // getClass throws NullPointerException. That error, and any other reflection failure,
        // reaches the caller through the declared Throwable.
        Field fFeedAd = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fFeedAd.setAccessible(true);
        return (AdInfo) fFeedAd.get(fullScreenVideoAd);
    }


}
