/*
 * Loads one draw-style feed ad through the KsAdSDK load manager, keeps the first ad returned and
 * later puts its view into the banner container from the worker params. loadAd waits until the SDK
 * is ready and then sends the request. On success, the callback stores the ad, attaches a listener
 * that passes clicks and shows on to adListener, and reports onAdLoaded. On an error or an empty
 * result, it moves to the next source through loadNext and records a failure stat. doShow and
 * getAdvertisersInformation rely on drawAd, which is set only by a successful load, so they must
 * be called after one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手draw信息流广告loader
 */
public class KsDrawAdLoader extends KsBiddingAdLoader {

    /**
     * Holds the first ad from the latest successful load. It stays null until onDrawAdLoad
     * receives a usable list, and a later successful load replaces it.
     */
    private KsDrawAd drawAd;

    /**
     * Kept as a field so that doShow can attach the same listener again before the view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    /**
     * All arguments go unchanged to the bidding loader base class, which owns the context, the
     * position, adListener and params.
     */
    public KsDrawAdLoader(Context ctx, AdSource adContainerSource, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String customADStrategy) {
        super(ctx, adContainerSource, position, listener, params, customADStrategy);
    }

    /**
     * The request is wrapped in runWhenSdkReady, so loadManager calls are not made before the SDK
     * is usable. The load itself is asynchronous, and its outcome arrives only through the
     * callbacks below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                requestBidToken();
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315967L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene from createSceneBuilder and asks for draw ads. Exactly one of onError or
     * onDrawAdLoad then decides whether the chain stops here or moves on through loadNext.
     */
    private void requestBidToken(){
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // On an error, the waterfall moves on at once, and the code and message are then
                // joined into the failure stat.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1696927315967L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used, and any further ads in the list are ignored. A
                // null list, an empty list or a null first element all take the failure branch.
                if(list != null && list.size() > 0 && list.get(0) != null){
                    drawAd = list.get(0);
                    // Passes the ad's media extra info to the base class before adListener hears
                    // of the load, so the request id is in place by then.
                    applyPlacementRequestId(drawAd.getMediaExtraInfo());
                    // The video playback callbacks only log. Only clicks and shows are forwarded,
                    // each guarded against a null adListener.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1696927315967L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a show or click that
                    // follows straight away is already reported.
                    drawAd.setAdInteractionListener(interactionListener);
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    // A response with no usable ad is treated like an error: the next source is
                    // tried and a failure stat is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1696927315967L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315967L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the base class is told that this loader supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315967L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Does nothing if the ad has not loaded, if act or the container is missing, or if the draw
     * view already has a parent. Android throws when a view that already has a parent is added to
     * a second one, so the parent check also makes a repeated show a no-op.
     */
    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // getDrawView is called once here and once more in addView, and the parent check assumes
        // both calls return the same view for the same activity.
        if(drawAd != null && act != null && drawAd.getDrawView(act).getParent() == null
                && params!=null&&params.getBannerContainer()!=null){
            // Sets the stored listener again right before display, so the callbacks stay wired
            // even if the ad object's listener was replaced after load.
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(act));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315967L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads a declared field of the ad's runtime class by reflection and casts it to AdTemplate. A
     * missing field or a failed cast is thrown to the caller. A null drawAd, meaning no successful
     * load yet, ends in a NullPointerException, which the throws Throwable clause lets through.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        AdInfo info =  null;
        // Returns the first AdInfo when the template exists and its list is non-empty, and null
        // otherwise.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            info = adTemplate.adInfoList.get(0);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1696927315967L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }


}
