package com.syvetor.main.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.syvetor.basis.componentprovider.syh.AdLoadCallback;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

/**
 * 一个广告位的加载器：广告核心的 {@link AdWorker} 按位置配置加载与展示，事件交给请求参数里的回调
 * （{@link AdRequestBuilder#getCallback()}，每次事件时读取，调用方可中途换回调）。
 */
final class WorkerAdLoader implements AdLoader {

    private static final String TAG = "WorkerAdLoader";

    private final AdProvider provider;
    private final AdRequestBuilder builder;
    private final int loaderId;
    private AdWorker worker;
    /** Number of the current load; tells the ads this loader loaded apart. */
    private int loadSerial;
    /** The loaded ad was shown: it is no longer a valid cache. */
    private boolean shown;
    /** stop() was called: the running load's result is not delivered. */
    private boolean stopped;

    WorkerAdLoader(AdProvider provider, AdRequestBuilder builder, int loaderId) {
        this.provider = provider;
        this.builder = builder;
        this.loaderId = loaderId;
        this.worker = newWorker();
    }

    private AdWorker newWorker() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(builder.getContainer());
        Context context = builder.getContext() != null ? builder.getContext() : AdCoreConfig.getContext();
        AdWorker created = new AdWorker(context, new SceneAdRequest(builder.getSlotId()), params);
        created.setAdListener(new WorkerListener(created));
        return created;
    }

    @Override
    public void setCallback(AdLoadCallback callback) {
        builder.setCallback(callback);
    }

    @Override
    public void load() {
        stopped = false;
        shown = false;
        loadSerial++;
        worker.load();
    }

    @Override
    public void show(Activity activity) {
        worker.show(activity);
    }

    /**
     * The ad core has no pause of its own: a shown ad's view follows its activity; nothing to do here.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        worker.onResume();
    }

    /**
     * The load that is running no longer reports; the next {@link #load()} reports again.
     */
    @Override
    public void stop() {
        stopped = true;
    }

    /**
     * Drops the loaded ad and any load in progress; the loader can load again.
     */
    @Override
    public void reset() {
        worker.destroy();
        worker = newWorker();
        shown = false;
        stopped = false;
    }

    @Override
    public void destroy() {
        worker.destroy();
        provider.remove(builder);
    }

    @Override
    public boolean isLoaded() {
        return worker.isReady() && !shown;
    }

    @Override
    public AdRequestBuilder getRequestBuilder() {
        return builder;
    }

    /**
     * The loaded ad: its network, code id and ecpm; null while none is loaded.
     */
    @Override
    public AdInfo getAdInfo() {
        com.telmeno.core.adcore.ad.data.AdInfo data = worker.getAdData();
        if (data == null) {
            return null;
        }
        AdInfo info = new AdInfo();
        info.setSource(data.getSourceType());
        info.setSourceId(data.getPlacementId());
        info.setEcpm(data.getEcpm());
        return info;
    }

    /**
     * The loaded, not yet shown ad as a cache entry; null when there is none.
     */
    ValidCache toValidCache() {
        if (!isLoaded()) {
            return null;
        }
        com.telmeno.core.adcore.ad.data.AdInfo data = worker.getAdData();
        if (data == null) {
            return null;
        }
        ValidCache cache = new ValidCache();
        cache.adId = builder.getSlotId() + "#" + loaderId + "#" + loadSerial;
        cache.ecpm = data.getEcpm();
        cache.ecpmText = String.valueOf(data.getEcpm());
        cache.eventValue = data.toString();
        return cache;
    }

    private AdLoadCallback callback() {
        return builder.getCallback();
    }

    /**
     * What the worker reports; events of a worker this loader replaced (reset) are dropped.
     */
    private final class WorkerListener implements IAdListener2 {
        private final AdWorker owner;

        WorkerListener(AdWorker owner) {
            this.owner = owner;
        }

        private AdLoadCallback target() {
            return owner == worker ? callback() : null;
        }

        @Override
        public void onAdLoaded() {
            AdLoadCallback cb = target();
            if (cb != null && !stopped) {
                cb.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            AdLoadCallback cb = target();
            if (cb != null && !stopped) {
                cb.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (owner == worker) {
                shown = true;
            }
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            Log.w(TAG, builder.getSlotId() + " show failed: " + errorInfo);
            onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            AdLoadCallback cb = target();
            if (cb != null) {
                cb.onRewardFinish();
            }
        }

        /**
         * The reward was refused; the callbacks have no hook for it, so it goes to the log.
         */
        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            Log.w(TAG, builder.getSlotId() + " reward failed: " + errorInfo);
        }

        /**
         * The callbacks have no hook for an extra reward; it goes to the log.
         */
        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            Log.d(TAG, builder.getSlotId() + " extra reward: " + extraRewardInfo);
        }
    }
}
