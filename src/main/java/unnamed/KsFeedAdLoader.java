/*
 * Loads a single feed ad from the SDK and shows its view inside the banner container passed in the
 * worker params. loadAd sets up the request, waits until the SDK is ready, and then asks for one
 * ad. On success it keeps the first ad, attaches a listener that passes click, show and dislike
 * events on to adListener, and then reports loaded. On error or an empty result it moves on with
 * loadNext and records the failure. doShow and getAdvertisersInformation both depend on feedAd,
 * which is set only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手信息流广告
 */
public class KsFeedAdLoader extends KsBiddingAdLoader {

    /**
     * Stays null until onFeedAdLoad receives a non-null first ad, and doShow does nothing while it
     * is null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so doShow can attach the same listener again just before it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdLoader(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String realSource) {
        super(ctx, sourceConfig, positionConfigItem, adListener, adWorkerParams, realSource);
    }

    @Override
    protected void loadAd() {
        KsScene.Builder sceneBuilder = createSceneBuilder();
        // Only one ad is requested, and only index 0 of the result list is ever used.
        sceneBuilder.adNum(1);
        if (null != params && params.getBannerContainer() != null) {
            int adWidth = params.getBannerContainer().getWidth();
            // A zero width, such as a container that has not been laid out yet, is not passed on,
            // so the SDK keeps its own width.
            if (adWidth != 0) {
                sceneBuilder.width(adWidth);
            }
        }
        // The request is deferred until the SDK is ready, and the builder captured here is built
        // only at that point.
        runWhenSdkReady(() -> {
            requestFeedAd(sceneBuilder);
        });
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound starts muted.
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        // A dislike is reported to the listener as a close.
                        @Override
                        public void onDislikeClicked() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after the interaction listener is attached, so no show
                    // or click event is missed.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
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
    protected void doShow(Activity activity) {
        if (feedAd != null && activity != null) {
            // Adding only a view with no parent avoids adding it twice, since Android's addView
            // throws for a view that already has a parent.
            if (feedAd.getFeedView(activity).getParent() == null) {
                if (null != params && params.getBannerContainer() != null) {
                    feedAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
    }

    /**
     * Needs a loaded feedAd. A missing field or a failed access is thrown to the caller through
     * the Throwable clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the SDK's private ad info field by reflection
        Field adInfoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access must be enabled before it is read.
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(feedAd);
    }
}
