/*
 * Wraps a third-party splash ad as a bidding-capable loader in the ad worker framework. loadAd
 * builds the request, registers a listener that turns each SDK event into IAdListener callbacks,
 * log lines and load or show statistics, and then starts the load. doShow can only succeed once a
 * load has finished and the ad reports ready. destroy releases the SDK ad. The splashAd field is
 * the state these three methods share, so the expected order is loadAd, then doShow, then destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SplashAdWorker2 extends SigmobBiddingLoader {

    /**
     * Set by loadAd, read by doShow and cleared by destroy. It is null before the first load and
     * after destroy, and doShow treats null the same as not ready.
     */
    private WindSplashAD splashAd;

    public SplashAdWorker2(final Context ctx, final AdSource adSource, final PositionConfigBean.PositionConfigItem adPositionItem, final IAdListener adListener,AdWorkerParams params,String adId) {
        super(ctx, adSource, adPositionItem, adListener,params,adId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always returns SPLASH; the timing code around it never changes the result.
        AdSourceType type = AdSourceType.SPLASH;
        // elapsed-time trace, only printed past an unreachable threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries the inherited positionId and a user id from
        // makeRewardCallbackUserid; the third argument is left null.
        WindSplashAdRequest windSplashAdRequest = new WindSplashAdRequest(this.positionId,makeRewardCallbackUserid(),null);
        // Passing false keeps the SDK's auto-hide behaviour switched on.
        windSplashAdRequest.setDisableAutoHideAd(false);
        // bestWaiting is divided by 1000 and truncated to int, so 3500 becomes 3 and any value
        // below 1000 becomes 0.
        windSplashAdRequest.setFetchDelay((int)(bestWaiting / 1000));
        // Each callback checks adListener for null before using it, so the worker also runs with
        // no listener attached.
        splashAd = new WindSplashAD(windSplashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // errMsg keeps this default when the SDK passes a null error; otherwise it is
                // rebuilt from the error code, a separator and the error's toString.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null) {
                    errMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // The fallback to the next source starts before the failure statistic is recorded.
                loadNext();

                loadFailStat(errMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // String.valueOf turns a null error into the text "null" instead of throwing.
                showFailStat(String.valueOf(windAdError));
                if(adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if(adListener != null) {
                    // Closing reports onRewardFinish before onAdClosed, so listeners see the
                    // reward finish first even for a splash ad.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String s) {
                // A skip notifies no listener and records no statistic.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // A bidding token is used only in bidding mode with a non-empty token. Otherwise,
        // including bidding mode with an empty token, the ad loads without one.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
            splashAd.loadAd(biddingToken);
        }else{
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // The null check covers show calls made before loadAd or after destroy. isReady covers a
        // load that is still pending or has failed.
        if (splashAd!=null && splashAd.isReady()){
            // The ad renders into the container supplied by params, not into the activity
            // argument.
            splashAd.show(params.getBannerContainer());
        } else {
            // Both the null case and the not-ready case report the same "not ready" reason and the
            // same onAdShowFailed callback.
            showFailStat("not ready");
            if(adListener != null) {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down first, then the SDK ad. Clearing the field afterwards makes any
        // later doShow take the not-ready branch.
        super.destroy();
        if(splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
