package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdLoaderFactory;
import unnamed.AdLoaderFactory2;
import unnamed.AdLoaderFactory4;
import unnamed.AdLoaderFactory5;
import unnamed.AdLoaderFactory6;
import unnamed.SigmobAdLoaderFactory;

/**
 * The loader factories of the networks. Each factory answers for its own network's source type
 * (and only for the ad types it knows) and returns null otherwise; the registry asks them in
 * registration order and takes the first loader.
 * <p>
 * The default registry holds the factories of the networks in package {@code unnamed}.
 */
public final class AdLoaderFactoryRegistry {
    private static final String TAG = "AdLoaderFactoryRegistry";

    private static volatile AdLoaderFactoryRegistry instance;

    private final List<LoaderFactory> factories = new CopyOnWriteArrayList<>();

    /**
     * Makes a loader for one source of a position.
     */
    public interface LoaderFactory {
        AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                              IAdListener listener, AdWorkerParams params, String sceneAdId);
    }

    public AdLoaderFactoryRegistry() {
    }

    /**
     * The registry the workers use, with the default factories.
     */
    public static AdLoaderFactoryRegistry getInstance() {
        if (instance == null) {
            synchronized (AdLoaderFactoryRegistry.class) {
                if (instance == null) {
                    AdLoaderFactoryRegistry registry = new AdLoaderFactoryRegistry();
                    registry.register(AdLoaderFactory::createLoader);
                    registry.register(SigmobAdLoaderFactory::createLoader);
                    registry.register(AdLoaderFactory2::createLoader);
                    registry.register(AdLoaderFactory4::createLoader);
                    registry.register(AdLoaderFactory5::createLoader);
                    registry.register(AdLoaderFactory6::createLoader);
                    instance = registry;
                }
            }
        }
        return instance;
    }

    public void register(LoaderFactory factory) {
        if (factory != null && !factories.contains(factory)) {
            factories.add(factory);
        }
    }

    public void clear() {
        factories.clear();
    }

    public List<LoaderFactory> getFactories() {
        return new ArrayList<>(factories);
    }

    /**
     * The first loader a factory makes for this source and config item, or null when none knows them.
     */
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                 IAdListener listener, AdWorkerParams params, String sceneAdId) {
        for (LoaderFactory factory : factories) {
            try {
                AdLoader loader = factory.createLoader(context, adSource, configItem, listener, params, sceneAdId);
                if (loader != null) {
                    return loader;
                }
            } catch (Exception e) {
                Log.e(TAG, factory + " failed", e);
            }
        }
        return null;
    }
}
