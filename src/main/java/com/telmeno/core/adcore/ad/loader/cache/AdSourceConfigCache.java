package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad source id configs kept on this device, by source id: none is kept here (the server's
 * config can't be had).
 */
public final class AdSourceConfigCache {

    private AdSourceConfigCache() {
    }

    /**
     * A copy of every config kept.
     */
    public static Map<String, AdSourceIDConfig> getAllConfigs() {
        return new HashMap<>();
    }
}
