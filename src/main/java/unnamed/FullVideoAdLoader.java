/*
 * Loads and shows a full-screen video ad through the Baidu mobads SDK, as one loader in the ad
 * framework's loading chain. loadAfterInit creates the SDK ad with an anonymous listener, sets
 * request parameters and the app sid, then starts the load. The SDK callbacks forward events to
 * adListener; on failure they record a failure stat and move to the next loader. For bidding
 * sources they also store the ad's eCPM as the current price. The fullScreenAd field is shared by
 * the callbacks, getAdObject, biddingECPMLoss and doShow, so loadAfterInit must run before showing
 * or extracting the ad. The bidding result is reported back to the SDK: success when the ad shows,
 * and failure through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullVideoAdLoader  extends AbstractBaiduAdLoader {
    /**
     * SDK ad instance, null until loadAfterInit runs and replaced on each later call; the
     * callbacks and biddingECPMLoss null-check it, while doShow and getAdObject use it directly.
     */
    private FullScreenVideoAd fullScreenAd;

    /**
     * Returns the parent's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean returnboolean = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927316003L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnboolean;
    }

    /**
     * All arguments go to the parent; positionId is later passed to the SDK as the ad placement
     * id.
     */
    public FullVideoAdLoader(Context mContext, AdSource loadAdSource,
                             PositionConfigBean.PositionConfigItem loadPosConfig, IAdListener baseLoaderListener,
                             AdWorkerParams adWorkerParams, String positionId) {
        super(mContext, loadAdSource, loadPosConfig, baseLoaderListener, adWorkerParams, positionId);
    }

    /**
     * The order matters here: the listener is attached at construction, and request parameters and
     * the app sid are set before load(), so the request carries them.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            // Notifies the framework first, then reports a bidding win to the SDK, priced at the
            // ad's own eCPM level.
            @Override
            public void onAdShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forwarding callback checks it before use.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // 触发竞价结果
                if (fullScreenAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenAd.getECPMLevel());
                    fullScreenAd.biddingSuccess(fullScreenAd.getECPMLevel());
                }
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float progress) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                // 广告加载失败,加载下一条广告
                loadNext();
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (isBiddingType()) {
                    double price = parseEcpm(fullScreenAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 广告加载失败,加载下一条广告
                loadNext();
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float progress) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                long endTime = System.currentTimeMillis() - currentTimeMillis;
                if (endTime > 1696927316003L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // 添加请求参数
        fullScreenAd.setRequestParameters(buildRequestParameters().build());
        // The app sid comes from the process-wide AdCoreConfig singleton rather than from this
        // loader's position config.
        fullScreenAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // 加载广告
        fullScreenAd.load();
        long endTime = System.currentTimeMillis() - currentTimeMillis;
        if (endTime > 1696927316003L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object returnObject = ReflectUtils.reflect((Object)
                ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis() - currentTimeMillis;
        if (endTime > 1696927316003L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnObject;
    }

    /**
     * 竞价失败上报
     *
     * @param loader 竞胜的对手
     */
    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs before the SDK is told, and the SDK report is skipped
        // when no ad was created.
        super.biddingECPMLoss(loader);
        if (fullScreenAd != null) {
            // The loss reason comes from getEcpmStatus, and the statistics map is built from the
            // winning loader. Both are logged and then passed to the SDK's biddingFail.
            String losReason = getEcpmStatus();
            HashMap<String, Object> remoteStatisticsMap = buildStatisticsMap(loader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + losReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + remoteStatisticsMap.toString());
            fullScreenAd.biddingFail(losReason, remoteStatisticsMap);
        }
        long endTime = System.currentTimeMillis() - currentTimeMillis;
        if (endTime > 1696927316003L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType returnAdSourceType = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis() - currentTimeMillis;
        if (endTime > 1696927316003L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnAdSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        fullScreenAd.show();
        long endTime = System.currentTimeMillis() - currentTimeMillis;
        if (endTime > 1696927316003L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
