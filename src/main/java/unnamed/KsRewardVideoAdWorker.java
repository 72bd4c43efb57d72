/*
 * Loads and shows one rewarded video ad through KsAdSDK and reports each stage to the shared
 * adListener. loadAd waits for the SDK to be ready, and the load callback then keeps the first
 * returned ad in rewardVideoAd. doShow later attaches an interaction listener, builds a play
 * config and hands the ad to the activity. A show monitor keyed by monitorKey starts just before
 * showing and stops when play starts or fails, and its result feeds mStatisticsAdBean. A failed
 * load calls loadNext and records a failure stat instead of notifying the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频
 **/
public class KsRewardVideoAdWorker extends KsBiddingAdLoader {
    /**
     * Set only by a successful load callback; doShow reads it to decide between showing and the
     * "not ready" failure, and getAdvertisersInformation reflects on it.
     */
    private KsRewardVideoAd rewardVideoAd;

    private String monitorKey;
    private ArrayList<String> monitorIds ;
    
    public KsRewardVideoAdWorker(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String loadTag) {
        super(ctx, adRequest, positonConfigItem, adListener, adWorkerParams, loadTag);

        // Appending this instance's hashCode to the position type keeps two workers for the same
        // position type from sharing one entry in the singleton AdActionControl monitor.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positonConfigItem.getAdPositionType()+hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 请求广告，成功后存储广告数据
     */
    private void requestBidToken() {
        // Callbacks arrive asynchronously, and they are the only place where the loaded ad is
        // stored or a load failure is decided.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error, loadNext runs before the failure stat, and the stat carries the
                // code and the message joined in one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first entry is
                // handled like an error: for example, an empty list goes to loadNext and a failure
                // stat, and onAdLoaded is never called.
                if (null != list && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // The placement request id is stored from the ad's media extra info before
                    // onAdLoaded, so it is already set when listeners react.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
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
    protected void loadAd() {
        // The request is not sent here; it runs only when runWhenSdkReady invokes the callback.
        runWhenSdkReady(this::requestBidToken);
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

        // Showing needs a loaded ad that the SDK still reports as enabled, otherwise the else
        // branch fails with code -1. A null activity returns silently, with no failure callback
        // and no monitor started.
        if (null != rewardVideoAd && rewardVideoAd.isAdEnable()) {
            if (activity == null) {
                return;
            }
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }


                @Override
                public void onPageDismiss() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Closing the page always reports reward finish and then close, in that
                        // order, whether or not onRewardVerify fired earlier.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // A play error stops the monitor and ignores its result. The failure is then
                    // recorded as a stat and passed to notifyShowFailed with the SDK code.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener)
                        adListener.onVideoFinish();
                }

                @Override
                public void onVideoSkipToEnd(long jump) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The boolean returned by stopMonitor becomes the show-with-view flag, so this
                    // monitor must have been started in doShow before the ad played.
                    boolean isShowwithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowwithView);

                    // The boolean returned by saveResourceId for the stored placement request id
                    // is recorded as the same-resource flag before onAdShowed fires.
                    boolean isSameResource = AdActionControl.getInstance().saveResourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);

                    if (null != adListener) {
                        adListener.onAdShowed();
                    }

                }

                @Override
                public void onRewardVerify() {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onStimulateSuccess();
                    }

                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int i) {
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only the value 1 forwards an extra reward, and only to listeners that
                    // implement IAdListener2; any other value is only logged as a warning.
                    if(i == 1) {
                        //激励加倍
                        if(adListener != null && (adListener instanceof IAdListener2)) {
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i +StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            KsVideoPlayConfig config = builder.showLandscape(false).build();

            // A mutedConfig of 0 leaves the SDK's default sound, 1 disables sound, and any other
            // nonzero value enables it; for example, 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                boolean isMuted = mutedConfig == 1 ? true :false;
                config.setVideoSoundEnable(!isMuted);
            }

            //增加展示异常监听
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);

            // The monitor is started before this call so that the play-start and play-error
            // callbacks have an entry to stop.
            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            showFailStat("not ready");
            notifyShowFailed(-1, "not ready");
        }
    }

    /**
     * IAdListener2 listeners receive the code and message in an ErrorInfo, plain IAdListener
     * listeners get only the bare callback, and a null listener is told nothing.
     */
    protected void notifyShowFailed(int errorCode, String msg) {
        if (null != adListener) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK's ad object by reflection and casts it to AdInfo; a
        // missing field or a wrong type reaches the caller as the declared Throwable.
        Class<?> rewardVideoAdCls = rewardVideoAd.getClass();
        Field adInfoField = rewardVideoAdCls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        return (AdInfo) adInfoField.get(rewardVideoAd);
    }
}
