package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of the ad last shown for each position (scene ad id), for reports made after the
 * show (e.g. a reward paid for it).
 */
public final class StatisticsAdBeanCache {
    private static final StatisticsAdBeanCache INSTANCE = new StatisticsAdBeanCache();

    private final Map<String, StatisticsAdBean> beans = new HashMap<>();

    private StatisticsAdBeanCache() {
    }

    public static StatisticsAdBeanCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String sceneAdId, StatisticsAdBean bean) {
        if (sceneAdId != null && bean != null) {
            beans.put(sceneAdId, bean);
        }
    }

    public synchronized StatisticsAdBean get(String sceneAdId) {
        return sceneAdId != null ? beans.get(sceneAdId) : null;
    }
}
