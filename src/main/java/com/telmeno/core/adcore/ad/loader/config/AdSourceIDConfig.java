package com.telmeno.core.adcore.ad.loader.config;

/**
 * The config of one ad source id: its priority among the sources set up ahead of loads.
 */
public class AdSourceIDConfig {
    private int priority;

    public int getPriority() {
        return priority;
    }
}
