package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.telmeno.core.adcore.ad.controller.VideoTipsManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Loader for one full-screen video placement: loadAd requests the ad, the load callback stores it
 * and builds the interaction listener, and doShow later presents it with those listeners.
 * getAdSourceType reports it as an interaction source, and isVideo returns false.
 */
public class FullScreenVideoAdWorker extends AbstractBiddingLoader {
    /**
     * Set only by the load callback and cleared by destroy; doShow does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reattached in doShow, so the same callbacks reach
     * adListener on every show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource parameter, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, parameter, requestInfo, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // The slot from buildAdSlot goes to a native loader, and results arrive later on the
        // anonymous listener below rather than from this call.
        createAdNative2().loadFullScreenVideoAd(this.buildAdSlot(), new TTAdNative.FullScreenVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                AppLogger.logError(AD_LOG_TAG, toString() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.sceneAdId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
               
                // On failure the next source is tried first through loadNext, then the failure is
                // recorded with the code and message joined into one string.
                FullScreenVideoAdWorker.this.loadNext();
                FullScreenVideoAdWorker.this.loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logs; caching needs no further action here.
                AppLogger.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLogger.logInfo(AD_LOG_TAG, toString() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.sceneAdId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.positionId);
                // The ad is stored before anything else, so the steps below and a later doShow can
                // use it.
                FullScreenVideoAdWorker.this.fullScreenVideoAd = ad;

                // 设置媒体扩展信息任务
                FullScreenVideoAdWorker.this.setStatisticsIds(FullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());

                // 设置下载监听器
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(FullScreenVideoAdWorker.this));

                // 创建交互监听器并设置
                FullScreenVideoAdWorker.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

                    @Override
                    public void onAdShow() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.sceneAdId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker.this.positionId);
                        // adListener may be null, so each forward to it is guarded.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty tip is passed, so the tips manager is still
                        // called on every show.
                        VideoTipsManager.getInstance(application).showTips(FullScreenVideoAdWorker.this.params != null ? FullScreenVideoAdWorker.this.params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed whether the video
                            // completed or was skipped, since neither of those callbacks sends
                            // onRewardFinish.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Tips are hidden on close as well as on completion, so a skip followed by
                        // a close still removes them.
                        VideoTipsManager.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoTipsManager.getInstance(application).hideTips();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLogger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Skipping neither hides the tips nor ends the reward; onAdClose does
                            // both afterwards.
                            adListener.onSkippedVideo();
                        }
                    }
                };

                // 设置交互监听器
                FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker.this.interactionListener);

                // 通知广告已加载
                if (adListener != null) {
                    // onAdLoaded is sent only after both listeners are attached, so a show started
                    // from this callback finds them in place.
                    adListener.onAdLoaded();
                }
            }

            // This overload is empty; only the no-argument cached callback logs anything.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 可以添加实现，目前是空实现
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        // Both the ad and the activity must be non-null, otherwise the call returns silently
        // without showing.
        if (this.fullScreenVideoAd != null && activity != null) {
            // A fresh download listener is attached for each show, while the interaction listener
            // from the load is reused.
            this.fullScreenVideoAd.setDownloadListener(new DownloadTimingListener(this));
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // Shown under the GAME_GIFT_BONUS scene with null passed as the scene argument.
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the reference makes later doShow calls do nothing and makes
        // extractAdvertiserInfo throw a NullPointerException.
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd = null;
        }
    }

    @Override
    protected String getBiddingRequestUrl() {
        // The token is requested from the SDK's ad manager for the same slot that loadAd builds,
        // with the flag and the value 8 passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to a protected method, so a subclass can replace the extraction.
        return this.extractAdvertiserInfo();
    }

    /**
     * Reads a private field of the loaded ad object by name, invokes a no-argument declared method
     * on that field's value and casts the result to JSONObject. It must run after a successful
     * load, and a missing field or method or a null ad throws, with every failure propagated
     * through throws Throwable.
     */
    protected JSONObject extractAdvertiserInfo() throws Throwable{
        // Reads an internal field of the SDK's ad object and invokes a method on it via reflection
        Field field = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        field.setAccessible(true); // 设置可访问私有字段
        
        // Reads the field from this ad instance; a null value makes the next getClass call throw.
        Object fieldValue = field.get(fullScreenVideoAd);
        Method method = fieldValue.getClass().getDeclaredMethod(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        
        // A result that is not a JSONObject throws ClassCastException here.
        return (JSONObject) method.invoke(fieldValue);
    }
}
