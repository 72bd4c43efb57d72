package com.telmeno.core.adcore.ad.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The position configs the workers load with, by position id: each is the ad server's answer,
 * kept once a worker has fetched it ({@link com.telmeno.core.adcore.core.AdWorker#load()}).
 */
public final class PositionConfigManager {
    private static final PositionConfigManager INSTANCE = new PositionConfigManager();

    private final Map<String, PositionConfigBean> configs = new HashMap<>();

    private PositionConfigManager() {
    }

    public static PositionConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPositionConfig(PositionConfigBean config) {
        if (config != null && config.getPositionId() != null) {
            configs.put(config.getPositionId(), config);
        }
    }

    public synchronized PositionConfigBean getPositionConfig(String positionId) {
        return positionId != null ? configs.get(positionId) : null;
    }
}
