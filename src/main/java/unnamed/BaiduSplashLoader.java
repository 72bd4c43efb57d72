/*
 * Loads and shows a Baidu splash ad for one ad position and turns the SDK's callbacks into calls
 * on the shared adListener and on the loader's own failure and bidding hooks. loadAfterInit builds
 * the request, creates splashAd with an anonymous SplashInteractionListener and starts the load.
 * Success counts only once the SDK reports its cache ready; load or cache failure records a
 * statistic and moves to the next source. splashAd is the one piece of shared state, and doShow,
 * getAdObject and the bidding callbacks expect loadAfterInit to have set it; destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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

/**
 * Splash-ad loader for the Baidu SDK; request building, bidding prices and lifecycle come from
 * AbstractBaiduAdLoader, and this class adds the splash-specific SDK calls.
 */
public class BaiduSplashLoader extends AbstractBaiduAdLoader {
    /**
     * Null until loadAfterInit runs, then replaced on each load; the listener callbacks,
     * getAdObject, doShow, the bidding methods and destroy all read it.
     */
    private SplashAd splashAd;

    /**
     * Returns the superclass answer unchanged, so ECPM support is decided entirely by
     * AbstractBaiduAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public BaiduSplashLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adSourceId) {
        super(ctx, adSource, positionConfigItem, listener, params, adSourceId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters().setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final RequestParameters request = builder.build();
        // SplashAd receives the application context rather than the context passed to the
        // constructor; all results of the load arrive through this listener.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, request, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only bidding sources carry a live price; the ECPM level the SDK reports is
                // converted by parseEcpm and stored before onAdLoaded, so the price is already set
                // when the listener hears of the load.
                if (isBiddingType()) {
                    double eCPM = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPM);
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                loadFailStat("cache failed");
                loadNext();
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards against splashAd being cleared when the callback arrives.
                if (splashAd != null) {
                    AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long useTime = System.currentTimeMillis() - startTime;
                if (useTime > 1696927315999l) {
                    System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid from AdCoreConfig must be set before load, since the request is sent by that
        // call.
        splashAd.setAppSid(AdCoreConfig.getInstance().getBaiduAppSid());
        // The load runs asynchronously; this method returns before any of the listener callbacks
        // above fire.
        splashAd.load();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's underlying ad object through its internal fields.
    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Two reflective reads: the first field taken from splashAd must hold a
        // com.baidu.mobads.sdk.internal.dn, and a second field is read from that object; either
        // read failing raises a Throwable, which the signature passes to the caller.
        Object obj = ReflectUtils.reflect(((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loader);
        if (splashAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap lossInfo = buildStatisticsMap(loader);
            AppLogger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossInfo.toString());
            splashAd.biddingFail(ecpmStatus, lossInfo);
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no container there is nowhere to render the splash, so the problem is logged, shown
        // as a debug toast, and the method returns without showing.
        if (params.getBannerContainer() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, msg);
            debugToast(msg);
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1696927315999l) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1696927315999l) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
