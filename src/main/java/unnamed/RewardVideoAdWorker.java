/*
 * Adapts a reward-video SDK ad to the loader framework, translating the SDK's load, play, click,
 * reward, close and error callbacks into calls on the shared IAdListener and into load/show
 * failure statistics. loadAd builds one listener, then a request from the position id, a callback
 * user id and JSON-parsed extra options, and starts either a token-based bidding load or a plain
 * load. doShow plays the loaded ad only when the SDK reports it ready, and destroy releases it.
 * The ad object and its listener are fields shared across these calls, so loadAd must run before
 * doShow has anything to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reward-video worker on top of SigmobBiddingLoader; bidding outcome handling is left to the
 * parent, and this class supplies the ad type, the load, the show and the cleanup.
 */
public class RewardVideoAdWorker extends SigmobBiddingLoader {

    /**
     * Created by loadAd, played by doShow and released by destroy; it is null before the first
     * load and after destroy, which doShow treats as "not ready".
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * 激励广告相关监听回调
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    /**
     * Keeps no state of its own at construction; every argument, including the adapter config
     * string, is handed to the parent.
     */
    public RewardVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String adapterConfig) {
        super(ctx, source, positionConfigItem, adListener, params,adapterConfig);
    }

    /**
     * Always reports REWARD_VIDEO, so the framework classifies this worker as a reward-video
     * source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }
    /**
     * Builds the listener first because it must exist before the ad object is created and bound to
     * it below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        rewardVideoAdListener = new WindRewardVideoAdListener() {
            // A completed load is the only point where the framework hears onAdLoaded; preload
            // callbacks below do not trigger it.
            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload success is only logged and is not forwarded to adListener.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Preload failure is only logged; it neither calls loadNext nor records a load
            // failure, unlike onRewardAdLoadError.
            @Override
            public void onRewardAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Play start is what the framework counts as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // End of playback maps to onVideoFinish, which is separate from both the reward grant
            // and the close.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // On close, onRewardFinish is always sent before onAdClosed, whether or not a reward
            // was granted; nothing is logged here.
            @Override
            public void onRewardAdClosed(String s) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                long startTime = System.currentTimeMillis();
                // A null reward info counts as not rewarded, so a callback carrying no info never
                // grants the reward.
                boolean rewardVerify = windRewardInfo != null && windRewardInfo.isReward();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                // onStimulateSuccess fires only when the SDK confirms the reward; for example,
                // isReward() returning false logs the flag but calls nothing.
                if (adListener != null && rewardVerify) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                // Default message used when the SDK passes no error object.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    // Message combines the error code, a separator and the error's own string
                    // form.
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Hands control to the next loader in the chain before the failure is recorded.
                loadNext();
                loadFailStat(msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Playback errors record a show failure and notify onAdShowFailed, but unlike load
            // errors they do not move on to another loader.
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                showFailStat(msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Extra callback data arrives as JSON text and is parsed into a map; the TypeReference
        // keeps the HashMap<String, Object> type so it can go straight into the request.
        String extraData = makeRewardCallbackExtraData();
        Map<String, Object> options = JSON.parseObject(extraData, new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties the ad to this position id, the rewarded user id and the parsed
        // options.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);

        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // A bidding load needs both bidding mode and a non-empty token; for example, bidding mode
        // with an empty token falls back to the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
            rewardVideoAd.loadAd(biddingToken);
        }else {
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Bidding win handling is entirely the parent's; this override only delegates.
     */
    @Override
    protected void biddingECPMWin(AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(nextLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Bidding loss handling is likewise delegated to the parent unchanged.
     */
    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(nextLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, marking this source as video content to the framework.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // Showing requires both a loaded ad object and the SDK's ready flag; a call before
            // loadAd or after destroy takes the failure branch.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // Listener is bound again just before playing so playback callbacks reach the
                // handlers built in loadAd.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // Show options are always an empty map.
                Map<String, String> options=new HashMap<String, String>();
                rewardVideoAd.show(options);
            } else {
                // Not-ready shows are recorded with a fixed reason and reported to the listener as
                // a show failure.
                showFailStat("not ready");
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        } catch (Exception e) {
            // Any exception during show is reported the same way as a not-ready ad, using the
            // exception message as the reason.
            showFailStat(e.getMessage());
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parent cleanup runs first, then the SDK ad is destroyed and the field cleared so later
     * doShow calls report "not ready".
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
