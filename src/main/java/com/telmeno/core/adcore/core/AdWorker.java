package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.syvetor.basis.componentprovider.syh.VideoAdRecord;
import com.syvetor.basis.componentprovider.syh.VideoAdRecordProvider;
import com.telmeno.core.adcore.ad.controller.PositionConfigNetController;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigManager;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderFactoryRegistry;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdDispatcherImpl;

/**
 * Loads and shows the ad of one position.
 * <p>
 * {@link #load()} takes the position's config ({@link PositionConfigManager}; when it has none, the ad
 * server's, {@link PositionConfigNetController}), makes one loader per
 * config item through the loader factories ({@link AdLoaderFactoryRegistry}, the network named by the
 * item's platform from {@link AdSourceManager}) and runs them as a waterfall
 * ({@link AdLoaderStratifyGroup}): the first loader that loads wins and the listener gets
 * {@code onAdLoaded}; if every loader fails it gets {@code onAdFailed}. {@link #show(Activity)} shows
 * the winner; its show, click, close, video and reward events reach the listener. A shown ad goes to
 * the ECPM trackers ({@link AdDispatcherImpl#reportAll}); a shown reward video to the video record.
 */
public class AdWorker {
    private static final String TAG = "AdWorker";

    /** How long one ad source may take before the next one starts, in ms. */
    public static final long DEFAULT_SOURCE_TIMEOUT_MS = 10000L;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener adListener;

    private AdLoaderStratifyGroup group;
    private AdLoader succeedLoader;
    private boolean loading;
    private boolean destroyed;
    private int getCount;
    private int prepareCount;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public AdWorkerParams getAdWorkerParams() {
        return params;
    }

    /**
     * The position id this worker loads for.
     */
    public String getPositionId() {
        return request != null ? request.getPositionId() : null;
    }

    /**
     * The loader whose ad was loaded, or null.
     */
    public AdLoader getSucceedLoader() {
        return succeedLoader;
    }

    public boolean isReady() {
        return succeedLoader != null && !destroyed;
    }

    /**
     * Loads the position's ad through its waterfall; a load already running is left alone.
     */
    public void load() {
        if (loading || destroyed) {
            return;
        }
        String positionId = getPositionId();
        PositionConfigBean config = PositionConfigManager.getInstance().getPositionConfig(positionId);
        if (config != null) {
            loadWaterfall(config);
            return;
        }
        loading = true;
        new PositionConfigNetController(context).request(positionId, response -> {
            loading = false;
            PositionConfigBean fetched = JSON.parseObject(response.toString(), PositionConfigBean.class,
                    Feature.SupportNonPublicField);
            fetched.setPositionId(positionId);
            PositionConfigManager.getInstance().setPositionConfig(fetched);
            if (!destroyed) {
                loadWaterfall(fetched);
            }
        }, error -> {
            loading = false;
            notifyFailed("no config for position " + positionId + ": " + error);
        });
    }

    private void loadWaterfall(PositionConfigBean config) {
        String positionId = getPositionId();
        if (config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            notifyFailed("no config for position " + positionId);
            return;
        }
        if (group != null) {
            group.destroy();
        }
        succeedLoader = null;
        List<AdLoader> loaders = new ArrayList<>();
        AdLoaderFactoryRegistry registry = AdLoaderFactoryRegistry.getInstance();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            AdSource source = AdSourceManager.getInstance().getAdSource(item.getAdPlatform());
            LoaderListener listener = new LoaderListener();
            AdLoader loader = registry.createLoader(context, source, item, listener, params, positionId);
            if (loader == null) {
                Log.w(TAG, positionId + ": no loader for " + item);
                continue;
            }
            listener.loader = loader;
            loaders.add(loader);
        }
        if (loaders.isEmpty()) {
            notifyFailed("no loader for position " + positionId);
            return;
        }
        loading = true;
        group = new AdLoaderStratifyGroup(loaders, DEFAULT_SOURCE_TIMEOUT_MS, new AdLoaderStratifyGroup.Callback() {
            @Override
            public void onLoaderStart(AdLoader loader) {
                Log.d(TAG, getPositionId() + " loads " + loader);
            }

            @Override
            public void onLoaded(AdLoader loader) {
                loading = false;
                succeedLoader = loader;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAllFailed(String message) {
                loading = false;
                notifyFailed(message);
            }
        });
        group.start();
    }

    /**
     * Loads unless this worker already has an ad or is loading; errors of the load stay in the log.
     */
    public void loadPushCacheSafe() {
        if (isReady() || loading) {
            return;
        }
        try {
            load();
        } catch (Exception e) {
            Log.e(TAG, getPositionId() + " load failed", e);
        }
    }

    /**
     * Shows the loaded ad; without one the listener hears that the show failed.
     */
    public void show(Activity activity) {
        if (succeedLoader == null || destroyed) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        succeedLoader.show(activity);
    }

    public void onResume() {
        if (succeedLoader != null) {
            succeedLoader.resume();
        }
    }

    /**
     * The loaded ad, or null.
     */
    public AdInfo getAdData() {
        AdLoader loader = succeedLoader;
        if (loader == null) {
            return null;
        }
        return new AdInfo(getPositionId(), loader.getSource() != null ? loader.getSource().getSourceType() : null,
                loader.getPositionId(), loader.getStatisticsAdBean().getAdType(), loader.getEcpm());
    }

    /**
     * The loaded ad as JSON text, or "" when none is loaded.
     */
    public String getAdInfo() {
        AdInfo info = getAdData();
        return info != null ? info.toString() : "";
    }

    /**
     * Counts a take of this preloaded worker's ad.
     */
    public void trackGet() {
        getCount++;
        Log.d(TAG, getPositionId() + " get #" + getCount + " ready=" + isReady());
    }

    /**
     * Counts a preparation (preload) of this worker's ad.
     */
    public void trackPrepare() {
        prepareCount++;
        Log.d(TAG, getPositionId() + " prepare #" + prepareCount + " ready=" + isReady());
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        if (group != null) {
            group.destroy();
            group = null;
        }
        succeedLoader = null;
    }

    /** Counts a shown reward video and adds its ECPM to the recent ones (joined by ",") for the ECPM rules. */
    private static synchronized void recordRewardVideo(double ecpm) {
        VideoAdRecord last = VideoAdRecordProvider.getRecord();
        VideoAdRecord record = new VideoAdRecord();
        record.videoTimes = last != null ? last.videoTimes + 1 : 1;
        record.recentEcpms = last != null ? last.recentEcpms + "," + ecpm : String.valueOf(ecpm);
        VideoAdRecordProvider.setRecord(record);
    }

    private void notifyFailed(String message) {
        Log.w(TAG, getPositionId() + " failed: " + message);
        if (adListener != null) {
            adListener.onAdFailed(message);
        }
    }

    /**
     * What one loader tells the worker: its load ends the waterfall, its other events go to the
     * position's listener once it is the loaded one.
     */
    private final class LoaderListener implements IAdListener2 {
        AdLoader loader;

        private boolean isCurrent() {
            return loader != null && loader == succeedLoader && !destroyed;
        }

        @Override
        public void onAdLoaded() {
            if (loader != null && group != null && !destroyed) {
                group.onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null && group != null && !destroyed) {
                group.onLoaderFailed(loader, msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (isCurrent() && adListener != null) {
                adListener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (!isCurrent()) {
                return;
            }
            AdDispatcherImpl.getInstance().reportAll(loader);
            if (loader.getPositionType() == AdSourceType.POSITION_TYPE_REWARD_VIDEO) {
                recordRewardVideo(loader.getEcpm());
            }
            if (adListener != null) {
                adListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isCurrent() && adListener != null) {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (!isCurrent() || adListener == null) {
                return;
            }
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (isCurrent() && adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isCurrent() && adListener != null) {
                adListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isCurrent() && adListener != null) {
                adListener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isCurrent() && adListener != null) {
                adListener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isCurrent() && adListener != null) {
                adListener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            if (isCurrent() && adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onStimulateFail(errorInfo);
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (isCurrent() && adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
