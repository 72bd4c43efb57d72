/*
 * Adapts a Sigmob interstitial ad to the shared ad-worker lifecycle inherited from
 * SigmobBiddingLoader. loadAd builds the SDK request and creates one listener that turns SDK
 * callbacks into calls on adListener and into load or show failure stats. doShow reuses the ad and
 * listener that loadAd stored in fields, so loadAd must run first. destroy releases the SDK object
 * and drops the listener.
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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * Reports itself as a full-screen video source and answers true to isVideo. Bidding mode and the
 * bid token come from the parent loader.
 */
public class SigmobInterstitialAd extends SigmobBiddingLoader {

    /**
     * Created on each loadAd call and read by doShow and destroy; stays null until the first load.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach the same callbacks again before showing; set to null by
     * destroy.
     */
    private WindInterstitialAdListener interstitialListener;

    public SigmobInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Always returns FULL_VIDEO, so the framework treats this interstitial like a full-screen
     * video placement.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long time= System.currentTimeMillis();
        AdSourceType returnvalue= AdSourceType.FULL_VIDEO;
        long time_whole= System.currentTimeMillis()-time;
        if(time_whole>1696927316037L) {
            System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnvalue;
    }

    /**
     * Builds a new request, listener and ad object on every call, replacing any earlier ones, then
     * starts an asynchronous load whose result arrives only through the listener.
     */
    @Override
    protected void loadAd() {
        long time= System.currentTimeMillis();
        // The request carries the position id and the user id from makeRewardCallbackUserid; the
        // third argument, the options map, is passed as null.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdLoaded();
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdShowed();
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onVideoFinish();
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                long time= System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                long time= System.currentTimeMillis();
                // loadNext runs before the message is built and logged, so the fallback starts
                // even if building the message fails later.
                loadNext();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null error the message stays at its default text; otherwise it joins the
                // error code, a separator and the error's toString.
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                long time= System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                showFailStat(message);
                long time_whole= System.currentTimeMillis()-time;
                if(time_whole>1696927316037L) {
                    System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener is attached before loadAd so that no early callback is missed.
        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // In bidding mode the ad is loaded with the bid token when one is present
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            interstitialAd.loadAd(biddingToken);
        } else {
            // Reached outside bidding mode, or when the token is null or empty, because
            // TextUtils.isEmpty treats both the same way.
            interstitialAd.loadAd();
        }
        long time_whole= System.currentTimeMillis()-time;
        if(time_whole>1696927316037L) {
            System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long time= System.currentTimeMillis();
        long time_whole= System.currentTimeMillis()-time;
        if(time_whole>1696927316037L) {
            System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long time= System.currentTimeMillis();
        try {
            // A null ad means loadAd never ran. isReady stays false until the SDK has finished
            // loading.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Attaches the stored listener again so the show callbacks reach the current
                // adListener.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // Shows the ad with an empty options map rather than null.
                interstitialAd.show(new HashMap<>());
            } else {
                // A fixed reason string separates this case from thrown errors, which report the
                // exception message instead.
                showFailStat("not ready");
                if (adListener != null) adListener.onAdShowFailed();
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
            if (adListener != null) adListener.onAdShowFailed();
        }
        long time_whole= System.currentTimeMillis()-time;
        if(time_whole>1696927316037L) {
            System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long time= System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The ad field is not cleared, so only the listener reference is dropped here.
        interstitialListener = null;
        long time_whole= System.currentTimeMillis()-time;
        if(time_whole>1696927316037L) {
            System.out.println(time_whole + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
