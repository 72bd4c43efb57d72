/*
 * Loads a splash-screen ad through the KsAdSDK load manager, keeps the loaded ad, and later puts
 * its view into a container taken from the worker params. Loading starts in loadAd, which hands
 * the request to runWhenSdkReady. The load callback then either falls back through loadNext and
 * loadFailStat, or stores the ad in splashAd and reports onAdLoaded. Both doShow and
 * getAdvertisersInformation read splashAd, so they need a successful load first. Events from the
 * shown view are passed on as calls to adListener, which may be null and is checked before each
 * use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdapter extends KsBiddingAdLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. Each later successful load
     * overwrites it without a check.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Passes every argument unchanged to the parent loader; no splash-specific setup happens here.
     */
    public KsSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Sends one splash load request using the scene from createSceneBuilder. The result arrives
     * later through the listener below, so this method returns before any ad is stored.
     */
    private void requestBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            // On failure the code and message are logged, loadNext passes the slot to the next
            // source, and loadFailStat records the code and message joined into one string by a
            // decoded separator.
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logError(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // loadNext runs before loadFailStat, so the next source is requested before this
                // failure is recorded.
                KsSplashAdapter.this.loadNext();
                KsSplashAdapter.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A null ad is treated like an error: it falls back through loadNext, records a
            // failure stat and returns without touching splashAd or the listener.
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                if (ksSplashScreenAd == null) {
                    KsSplashAdapter.this.loadNext();
                    KsSplashAdapter.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1696927315968L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // The ad is stored before the next lines run, because applyPlacementRequestId
                // reads the media extra info through this field. doShow also checks this field
                // once the listener has been told the ad loaded.
                KsSplashAdapter.this.splashAd = ksSplashScreenAd;
                KsSplashAdapter ksSplashAdapter = KsSplashAdapter.this;
                // The ad's media extra info goes to the parent's applyPlacementRequestId before
                // the listener hears of the load, so that step happens before any reaction to
                // onAdLoaded.
                ksSplashAdapter.applyPlacementRequestId(ksSplashAdapter.splashAd.getMediaExtraInfo());
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdLoaded();
                }
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1696927315968L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The request-result callback does no work here, and the value passed in is ignored.
            @Override
            public void onRequestResult(int i) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for loading. The request is wrapped in a Runnable and handed to runWhenSdkReady
     * instead of being sent directly, so when requestBidToken runs depends on that method, which
     * may be after loadAd has returned.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Keeps this in a final local so the anonymous Runnable can call the private
        // requestBidToken.
        final KsSplashAdapter ksSplashAdapter = this;
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                ksSplashAdapter.requestBidToken();
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, telling the caller that this adapter supports eCPM calculation.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the ad only when one has loaded, params exists and params supplies a banner container.
     * If any of these is missing, the call does nothing, with no error and no listener callback.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        KsSplashScreenAd ksSplashScreenAd = this.splashAd;
        if (ksSplashScreenAd != null && this.params != null && this.params.getBannerContainer() != null) {
            addSplashView(activity, this.params.getBannerContainer());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the ad's view for the activity and registers a listener that maps SDK events. Show
     * start becomes onAdShowed, show end and skip both become onAdClosed, a click becomes
     * onAdClicked, and a show error goes to showFailStat and then onAdShowFailed. The caller must
     * make sure splashAd is non-null, as doShow does.
     */
    private void addSplashView(Activity activity, ViewGroup viewGroup) {
        long currentTimeMillis = System.currentTimeMillis();
        View view = this.splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            // The three download-tips dialog callbacks (cancel, dismiss, show) are accepted but
            // pass nothing on.
            @Override
            public void onDownloadTipsDialogCancel() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The natural end of the splash sends onAdClosed, the same call a skip sends, so the
            // listener cannot tell the two apart.
            @Override
            public void onAdShowEnd() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdClosed();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdShowed();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A display failure is recorded as the code and message joined by a hyphen, so code 2
            // with message "timeout" gives "2-timeout". After that, the listener is told the show
            // failed.
            @Override
            public void onAdShowError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                KsSplashAdapter.this.showFailStat(i + "-" + str);
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdShowFailed();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A user skip reaches the listener as onAdClosed, just like onAdShowEnd.
            @Override
            public void onSkippedAd() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdClosed();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Clicks are logged and passed on as onAdClicked, with nothing recorded by this
            // adapter.
            @Override
            public void onAdClicked() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLogger.logInfo(KsSplashAdapter.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (KsSplashAdapter.this.adListener != null) {
                    KsSplashAdapter.this.adListener.onAdClicked();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1696927315968L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // getView may return null, and in that case the container is left unchanged.
        if (view != null) {
            viewGroup.addView(view);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds a field by a decoded name through reflection and reads the ad template held in it.
     * Returns the first AdInfo, or null when the template is null or its list is empty. It throws
     * if splashAd is null or the field is missing, and a ClassCastException if the value is not an
     * AdTemplate.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // read the ad template held inside the SDK's splash ad object by reflection
        Field declaredField = this.splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can return a private field, and reading one without setAccessible
        // throws IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(this.splashAd);
        // Only a null template or an empty list gives null. A list of three entries yields the
        // first entry and ignores the rest.
        AdInfo adInfo = (adTemplate == null || adTemplate.adInfoList.size() <= 0) ? null : adTemplate.adInfoList.get(0);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1696927315968L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
