package com.telmeno.core.adcore.ad.loader.config;

/**
 * The server's global ad config, as far as the code reads it.
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * Frequency control of ad shows: {@code switchFlag} 1 turns it on.
     */
    public static class AdFrequencyConfig {
        public int switchFlag;
    }
}
