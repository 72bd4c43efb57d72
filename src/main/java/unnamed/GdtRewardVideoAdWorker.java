/*
 * Wraps a reward video ad from the com.qq.e SDK so it fits the mediation loader's lifecycle of
 * load, bidding report, show and callbacks. loadAd builds an SDK listener, creates the ad and
 * starts the request, and the listener's callbacks turn SDK events into IAdListener calls and
 * statistics on mStatisticsAdBean. The adLoaded flag set on the first load callback decides
 * whether a later error counts as a load failure or a show failure. doShow sets showStarted and
 * starts an AdActionControl monitor under monitorTag, which onADShow or a post-load error stops.
 * readAdInfo walks private fields of the SDK ad by reflection to return its JSON data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAdWorker extends GdtBiddingRewardVideoLoader {
    /**
     * Null until loadAd creates it. The bidding, isShow and doShow paths check for null, but the
     * listener callbacks and readAdInfo use it directly and so rely on loadAd having run.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad and never cleared here. Later onADLoad calls return early, and
     * onError reads it to choose between show-failure and load-failure handling.
     */
    private boolean adLoaded = false;
    /**
     * Set only when doShow hands the ad to the SDK and never reset, so from then on isShow reports
     * true and any further doShow only logs a warning.
     */
    private boolean showStarted = false;
    /**
     * Four decoded keys, passed to AdActionControl.startMonitor together with monitorTag when a
     * show begins.
     */
    private ArrayList<String> monitorKeys;
    /**
     * Combines decoded text, the position type and this object's hashCode, so workers for the same
     * position type use tags that differ by instance hash.
     */
    private String monitorTag;

    public GdtRewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, requestId);
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tik = System.currentTimeMillis();

        // Any Throwable from the reflective walk propagates to the caller, and the timing print
        // below is then skipped.
        JSONObject adInfo = readAdInfo();

        long tok = System.currentTimeMillis() - tik;
        // Prints the elapsed milliseconds only when they exceed this fixed threshold. The returned
        // value never depends on it, and every method here repeats the same pattern.
        if (tok > 1696927315838L) {
            System.out.println(tok + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adInfo;
    }

    @Override
    protected void reportBiddingLoss(String winnerAdnId, int price) {
        long tik = System.currentTimeMillis();
        // If loadAd never ran there is no SDK ad, so nothing is logged and no loss is reported.
        if (rewardVideoAd != null) {
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the winning price, a fixed reason code of 1 and the winner's id to the SDK's
            // loss notification.
            rewardVideoAd.sendLossNotification(price,1,winnerAdnId);
        }
        long tok = System.currentTimeMillis() - tik;
        if (tok > 1696927315838L) {
            System.out.println(tok + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void loadAd() {
        long tik = System.currentTimeMillis();

        // In each callback the adListener call happens only when adListener is non-null. Flags and
        // most statistics are still updated without it, but the click-same statistic in onADClick
        // is set only inside that check.
        RewardVideoADListener listener = new RewardVideoADListener() {
            //广告加载成功
            @Override
            public void onADLoad() {
                long tik1 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Guards against a repeated load callback applying the price again or sending a
                // second onAdLoaded.
                if (adLoaded) {
                    long tok1 = System.currentTimeMillis() - tik1;
                    if (tok1 > 1696927315837L) {
                        System.out.println(tok1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
                adLoaded = true;
                // The SDK's eCPM, eCPM level and extra info are applied before loadSucceed is set
                // and listeners are told, so the price is in place by the time onAdLoaded runs.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long tok1 = System.currentTimeMillis() - tik1;
                if (tok1 > 1696927315837L) {
                    System.out.println(tok1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoCached() {
                long tik2 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                long tok2 = System.currentTimeMillis() - tik2;
                if (tok2 > 1696927315837L) {
                    System.out.println(tok2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADShow() {
                long tik3 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Ends the monitor that doShow started under the same tag and stores its boolean
                // result on the statistics bean. The result of saveResourceId, keyed by the
                // placement request id, is stored the same way.
                boolean iswithView = AdActionControl.getInstance().stopMonitor(monitorTag);
                mStatisticsAdBean.setIsShowWithView(iswithView);
                boolean isSameResource = AdActionControl.getInstance().saveResourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long tok3 = System.currentTimeMillis() - tik3;
                if (tok3 > 1696927315837L) {
                    System.out.println(tok3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADExpose() {
                long tik4 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                long tok4 = System.currentTimeMillis() - tik4;
                if (tok4 > 1696927315837L) {
                    System.out.println(tok4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            //视频播放到可给与用户奖励时的回调
            @Override
            public void onReward(Map<String, Object> param) {
                long tik5 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry of the SDK's reward map under a decoded key. It is only logged,
                // and it is null when the map lacks that key.
                Object transId = param.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + transId);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }

                long tok5 = System.currentTimeMillis() - tik5;
                if (tok5 > 1696927315837L) {
                    System.out.println(tok5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClick() {
                long tik6 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same result is stored before onAdClicked, so it is already on the
                    // statistics bean while the listener runs.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }

                long tok6 = System.currentTimeMillis() - tik6;
                if (tok6 > 1696927315837L) {
                    System.out.println(tok6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoComplete() {
                long tik7 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long tok7 = System.currentTimeMillis() - tik7;
                if (tok7 > 1696927315837L) {
                    System.out.println(tok7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }



            @Override
            public void onADClose() {
                long tik8 = System.currentTimeMillis();

                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish always comes before onAdClosed, and the click-same statistic
                    // is refreshed between the two.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }

                long tok8 = System.currentTimeMillis() - tik8;
                if (tok8 > 1696927315837L) {
                    System.out.println(tok8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onError(AdError error) {
                long tik9 = System.currentTimeMillis();

                // These defaults survive only when the SDK passes a null error. In that case just
                // the log line runs, because both handling branches below need a non-null error.
                int errorCode = 500;
                String msg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    msg = error.getErrorMsg();
                }
                AppLogger.logDebug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null? error.getErrorMsg() : ""));
                if (error != null) {
                    // If the ad has already loaded, the error is a show failure: the monitor is
                    // stopped, a show-fail stat is sent and notifyShowFailed gets the code and
                    // message. Before a load, it is a load failure: the track request and
                    // load-fail stat are sent, then loadNext takes over.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorTag);
                        showFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        notifyShowFailed(errorCode, msg);
                    } else {
                        requestTrackUrl("", 0, 3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }

                long tok9 = System.currentTimeMillis() - tik9;
                if (tok9 > 1696927315837L) {
                    System.out.println(tok9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // application, positionId and biddingToken come from the base loader. The listener is
        // given to the SDK when the ad is created, and the outcome of loadAD arrives later in
        // onADLoad or onError.
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, biddingToken);
        rewardVideoAd.loadAD();

        long tok = System.currentTimeMillis() - tik;
        if (tok > 1696927315838L) {
            System.out.println(tok + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void reportBiddingWin() {
        long tik10 = System.currentTimeMillis();

        if (rewardVideoAd != null) {
            // The win price comes from the base loader's winNoticePrice and is sent only if an SDK
            // ad was created.
            rewardVideoAd.sendWinNotification(winNoticePrice);
        }

        long tok10 = System.currentTimeMillis() - tik10;
        if (tok10 > 1696927315838L) {
            System.out.println(tok10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCache() {
        long tik11 = System.currentTimeMillis();

        long tok11 = System.currentTimeMillis() - tik11;
        if (tok11 > 1696927315838L) {
            System.out.println(tok11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    public boolean isShow() {
        long tik12 = System.currentTimeMillis();

        boolean isShow = false;
        // showStarted takes precedence, so after doShow this is true even before the SDK's
        // hasShown reports it. Before that it asks the SDK, and with no ad it returns false.
        if (showStarted) {
            isShow = true;
        } else if (rewardVideoAd != null) {
            isShow = rewardVideoAd.hasShown();
        }

        long tok12 = System.currentTimeMillis() - tik12;
        if (tok12 > 1696927315838L) {
            System.out.println(tok12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isShow;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long tik13 = System.currentTimeMillis();

        long tok13 = System.currentTimeMillis() - tik13;
        if (tok13 > 1696927315838L) {
            System.out.println(tok13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    protected boolean isVideo() {
        long tik14 = System.currentTimeMillis();

        long tok14 = System.currentTimeMillis() - tik14;
        if (tok14 > 1696927315838L) {
            System.out.println(tok14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long tik15 = System.currentTimeMillis();

        // A repeated call only warns, so this method asks the SDK to show each worker's ad at most
        // once.
        if (showStarted) {
            AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            long tok15 = System.currentTimeMillis() - tik15;
            if (tok15 > 1696927315838L) {
                System.out.println(tok15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (rewardVideoAd != null) {
            // For example, a loaded ad that is not yet shown gets the flag set, the monitor
            // started and showAD called. If the SDK already reports it shown, only a warning is
            // logged and showStarted stays false. With no ad at all, nothing happens.
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;
                // The monitor is started before showAD so that it is already running when onADShow
                // or onError stops it under the same tag.
                AdActionControl.getInstance().startMonitor(monitorTag, monitorKeys);
                rewardVideoAd.showAD();
            } else {
                AppLogger.logWarn(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long tok15 = System.currentTimeMillis() - tik15;
        if (tok15 > 1696927315838L) {
            System.out.println(tok15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Walks a chain of private SDK fields by reflection to reach the ad's raw JSON data
    protected JSONObject readAdInfo() throws Throwable {
        long tik = System.currentTimeMillis();

        // Four hops: a field declared on the SDK ad's grandparent class, then one field on each
        // following object's own class, and finally a field declared on the last object's
        // superclass, cast to JSONObject. A null at any hop throws NullPointerException at the
        // next getClass call, and a value that is not a JSONObject throws ClassCastException.
        Object baseObject = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedObject = ReflectionUtils.getFieldValue(baseObject, baseObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectionUtils.getFieldValue(nestedObject, nestedObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(innerObject, innerObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long tok = System.currentTimeMillis() - tik;
        if (tok > 1696927315838L) {
            System.out.println(tok + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adInfo;
    }
}
