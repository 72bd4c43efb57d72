package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad source id configs kept on this device, by source id.
 */
public final class AdSourceConfigCache {
    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    private AdSourceConfigCache() {
    }

    public static synchronized void putConfig(AdSourceIDConfig config) {
        if (config != null && config.getSourceId() != null) {
            CONFIGS.put(config.getSourceId(), config);
        }
    }

    /**
     * A copy of every config kept.
     */
    public static synchronized Map<String, AdSourceIDConfig> getAllConfigs() {
        return new HashMap<>(CONFIGS);
    }
}
