package com.telmeno.core.adcore.ad.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The position configs the workers load with, by position id. The server's config can't be had
 * here, so the configs the app builds locally are the ones used.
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

    public synchronized void removePositionConfig(String positionId) {
        configs.remove(positionId);
    }
}
