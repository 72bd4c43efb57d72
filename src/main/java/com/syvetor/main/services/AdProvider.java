/*
 * Hands out one ad loader per request builder and looks across the loaders for cached ads. A weak
 * map ties builders to loaders, so a repeat request with an equal builder gets the existing loader
 * while that loader is alive. getValidCaches and reset work on a snapshot of live loaders,
 * filtered to those whose builder is marked for caching.
 */
package com.syvetor.main.services;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.AdRequest;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 广告服务：按请求参数建广告位加载器（广告核心 AdWorker），同一请求参数拿到的是同一个加载器
 * （先建后销毁的调用方靠这一点）；标了缓存的加载器加载好、未展示的广告就是该广告位的缓存。
 */
public class AdProvider implements IAdProvider {

    /**
     * The live loader of each request builder. Keys (builders) and values are held weakly: a loader
     * lives as long as its user keeps it.
     */
    private final Map<AdRequestBuilder, WeakReference<WorkerAdLoader>> loaders = new WeakHashMap<>();
    /**
     * Numbers loaders in creation order, starting at 1; guarded by the same lock as
     * createAdLoader.
     */
    private int nextLoaderId;

    @Override
    public synchronized AdLoader createAdLoader(AdRequestBuilder builder) {
        WeakReference<WorkerAdLoader> ref = loaders.get(builder);
        // A cleared reference counts as missing, so a collected loader is replaced by a new one
        // with a new id.
        WorkerAdLoader loader = ref != null ? ref.get() : null;
        if (loader == null) {
            loader = new WorkerAdLoader(this, builder, ++nextLoaderId);
            loaders.put(builder, new WeakReference<>(loader));
        }
        return loader;
    }

    @Override
    public AdRequest createRequest(AdRequestBuilder builder) {
        return new ServerAdRequest(builder);
    }

    /**
     * The loaded, not yet shown ads of the position's caching loaders, best first.
     */
    @Override
    public List<ValidCache> getValidCaches(String position, int count) {
        List<ValidCache> caches = new ArrayList<>();
        for (WorkerAdLoader loader : liveLoaders()) {
            AdRequestBuilder builder = loader.getRequestBuilder();
            // Only caching loaders whose slot id equals the position are included; a null position
            // matches none.
            if (!builder.isCache() || position == null || !position.equals(builder.getSlotId())) {
                continue;
            }
            ValidCache cache = loader.toValidCache();
            if (cache != null) {
                caches.add(cache);
            }
        }
        Collections.sort(caches);
        // Example: 5 caches with a count of 3 returns the first 3 in sorted order. A negative
        // count yields an empty list, and a count at or above the size returns the list as it is.
        return caches.size() > count ? new ArrayList<>(caches.subList(0, Math.max(count, 0))) : caches;
    }

    /**
     * Clears the ad caches: every caching loader drops its loaded ad.
     */
    @Override
    public void reset(Activity activity) {
        for (WorkerAdLoader loader : liveLoaders()) {
            if (loader.getRequestBuilder().isCache()) {
                loader.reset();
            }
        }
    }

    synchronized void remove(AdRequestBuilder builder) {
        loaders.remove(builder);
    }

    /**
     * Copies under the lock, so callers then iterate without holding it.
     */
    private synchronized List<WorkerAdLoader> liveLoaders() {
        List<WorkerAdLoader> live = new ArrayList<>();
        for (WeakReference<WorkerAdLoader> ref : loaders.values()) {
            WorkerAdLoader loader = ref.get();
            if (loader != null) {
                live.add(loader);
            }
        }
        return live;
    }
}
