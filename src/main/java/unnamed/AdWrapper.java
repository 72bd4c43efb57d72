/*
 * Wraps one AdWorker so that a primary listener and any number of added listeners all receive its
 * ad events, and keeps an active flag tied to preloading. The constructor builds a forwarding
 * IAdListener2 and hands it to the worker, so every worker event passes through that forwarder
 * first. Most other methods pass straight through to the worker. activate and deactivate set the
 * flag, log, and call AdPreloader.getInstance().loadAd with this wrapper. When that call reports
 * false, the worker either loads its push cache or is destroyed on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdWrapper {
    /**
     * Extra listeners added through addListener. The copy-on-write list lets event loops read a
     * snapshot while listeners are being added. It also keeps duplicates, so a listener added
     * twice is called twice.
     */
    private final List<IAdListener2> listeners;
    private final AdWorker worker;
    /**
     * Primary listener, notified before the added ones. Each forwarder reads it when the event
     * arrives, so a listener swapped in through setListener takes effect from the next event.
     */
    private IAdListener2 listener;
    /**
     * Only activate and deactivate change it. It starts false, and loading, showing or destroying
     * leave it as it is.
     */
    private boolean active;

    public AdWrapper(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener2 listener) {
        this.listeners = new CopyOnWriteArrayList<>();
        this.active = false;
        this.listener = listener;
        // Forwards every worker event to the main listener and then to all added listeners
        IAdListener2 listener2 = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                // worker is assigned only after this forwarder is built, so this logging needs the
                // worker to exist before any load event arrives.
                LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() + StringDecoder
                        .decode(new byte[0], new byte[0]));
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdLoaded();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() + StringDecoder
                        .decode(new byte[0], new byte[0]));
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdFailed(s);
                }
                for (IAdListener listener : listeners) {
                    listener.onAdFailed(s);
                }
            }

            @Override
            public void onAdClicked() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdClicked();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdShowed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdShowed();
                }
            }

            // The no-argument variant is empty, so only the ErrorInfo variant below reaches
            // listeners.
            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdShowFailed(errorInfo);
                }
                // Here the loop variable is typed IAdListener2, while the other loops use
                // IAdListener. Both read the same list.
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(errorInfo);
                }
            }

            @Override
            public void onAdClosed() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onAdClosed();
                }
                for (IAdListener listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onSkippedVideo();
                }
                for (IAdListener listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onVideoFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onStimulateSuccess();
                }
                for (IAdListener listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            // Empty, like onAdExtraReward below, so stimulate-fail and extra-reward events from
            // the worker reach no listener.
            @Override
            public void onStimulateFail(ErrorInfo errorInfo) {
            }

            @Override
            public void onRewardFinish() {
                if (AdWrapper.this.listener != null) {
                    AdWrapper.this.listener.onRewardFinish();
                }
                for (IAdListener listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo AdExtraRewardInfo) {

            }
        };
        // The worker gets the forwarder, not the listener parameter, so the caller's listener sees
        // events only through the forwarding above.
        worker = new AdWorker(context,request, params, listener2);
    }

    public AdWrapper(Context context, SceneAdRequest request) {
        // Uses a fresh AdWorkerParams and no primary listener. Listeners can be attached later
        // with setListener or addListener.
        this(context, request, new AdWorkerParams(), null);
    }


    public AdWrapper(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public void addListener(IAdListener2 listener) {
        this.listeners.add(listener);
    }

    public void setListener(IAdListener2 listener) {
        this.listener = listener;
    }

    public boolean getActive() {
        return this.active;
    }

    /**
     * The unit id is the worker's position id, the same value the logging in this class appends.
     */
    public String getUnitId() {
        return this.worker.getPositionId();
    }

    /**
     * Destroys at once on the calling thread, unlike the deferred destroy in deactivate, and
     * leaves active unchanged.
     */
    public void destroy() {
        this.worker.destroy();
    }

    public void activate() {
        this.active = true;
        LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() + StringDecoder
                .decode(new byte[0], new byte[0]));
        // The preloader receives this wrapper, and its Boolean result picks the path. True only
        // logs. False makes the worker load its push cache on the UI thread.
        AdPreloader.getInstance().loadAd(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean == true) {
                    LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() +
                            StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() +
                            StringDecoder.decode(new byte[0], new byte[0]));
                    ThreadUtils2.runOnUiThread(worker::loadPushCacheSafe);
                }
            }
        });
    }

    public void deactivate() {
        this.active = false;
        LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() + StringDecoder
                .decode(new byte[0], new byte[0]));
        // Calls the same loadAd as activate, but here a false result destroys the worker on the UI
        // thread, and true only logs.
        AdPreloader.getInstance().loadAd(this, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean == true) {
                    LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() +
                            StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]), worker.getPositionId() +
                            StringDecoder.decode(new byte[0], new byte[0]));
                    ThreadUtils2.runOnUiThread(worker::destroy);
                }
            }
        });
    }

    public AdWorkerParams getParams() {
        return this.worker.getAdWorkerParams();
    }

    public void showAd(Activity activity) {
        this.worker.show(activity);
    }

    public void startLoading() {
        this.worker.load();
    }

    public void trackGet() {
        this.worker.trackGet();
    }

    public void trackPrepare() {
        this.worker.trackPrepare();
    }

    public AdLoader getAdLoader() {
        // Returns whatever loader the worker reports as having succeeded. What comes back before a
        // successful load depends on AdWorker.
        return this.worker.getSucceedLoader();
    }

    public void resume() {
        this.worker.onResume();
    }

    public com.telmeno.core.adcore.ad.data.AdInfo getAdData() {
        return this.worker.getAdData();
    }

}
