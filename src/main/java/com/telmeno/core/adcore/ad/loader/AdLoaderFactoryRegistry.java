package com.telmeno.core.adcore.ad.loader;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The loader factories of the networks. Each factory answers for its own network's source type
 * (and only for the ad types it knows) and returns null otherwise; the registry asks them in
 * registration order and takes the first loader.
 * <p>
 * The default registry holds the factories of package {@code unnamed} that are in the build, found
 * by class name like the SDK's optional network modules: {@link #DEFAULT_FACTORIES}.
 */
public final class AdLoaderFactoryRegistry {
    private static final String TAG = "AdLoaderFactoryRegistry";

    /** The network factories, each with a static {@code createLoader} of the {@link LoaderFactory} shape. */
    public static final String[] DEFAULT_FACTORIES = {
            "unnamed.AdLoaderFactory",
            "unnamed.SigmobAdLoaderFactory",
            "unnamed.AdLoaderFactory2",
            "unnamed.AdLoaderFactory4",
            "unnamed.AdLoaderFactory5",
            "unnamed.AdLoaderFactory6",
    };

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
                    for (String className : DEFAULT_FACTORIES) {
                        LoaderFactory factory = byClassName(className);
                        if (factory != null) {
                            registry.register(factory);
                        }
                    }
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

    public void unregister(LoaderFactory factory) {
        factories.remove(factory);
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
            AdLoader loader = factory.createLoader(context, adSource, configItem, listener, params, sceneAdId);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    /**
     * The static {@code createLoader} of class {@code className} as a factory; null when the class
     * is not in the build.
     */
    static LoaderFactory byClassName(String className) {
        try {
            Class<?> cls = Class.forName(className);
            final Method method = cls.getMethod("createLoader", Context.class, AdSource.class,
                    PositionConfigBean.PositionConfigItem.class, IAdListener.class, AdWorkerParams.class, String.class);
            return new LoaderFactory() {
                @Override
                public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                             IAdListener listener, AdWorkerParams params, String sceneAdId) {
                    try {
                        return (AdLoader) method.invoke(null, context, adSource, configItem, listener, params, sceneAdId);
                    } catch (Exception e) {
                        Log.e(TAG, className + " failed", e);
                        return null;
                    }
                }

                @Override
                public String toString() {
                    return className;
                }
            };
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.w(TAG, className + " not in the build");
            return null;
        }
    }
}
