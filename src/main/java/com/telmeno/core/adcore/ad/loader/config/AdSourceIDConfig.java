package com.telmeno.core.adcore.ad.loader.config;

/**
 * The config of one ad source id: its priority among the sources set up ahead of loads.
 */
public class AdSourceIDConfig {
    private String sourceId;
    private int priority;

    public AdSourceIDConfig(String sourceId, int priority) {
        this.sourceId = sourceId;
        this.priority = priority;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return sourceId + ":" + priority;
    }
}
