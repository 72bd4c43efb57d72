package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' switches from the server's loader config (which can't be had here: all stay off).
 */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private volatile boolean biddingEnabled;
    private volatile boolean jsonBiddingEnabled;
    private volatile String s2sBiddingUrl;
    private volatile boolean priceScaled;
    private volatile boolean primeRitEnabled;
    private volatile String configValue;
    private volatile String loaderStatsValue;
    private volatile boolean reportEcpmEnabled;
    private volatile Double minEcpm;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    /** Bid through the custom ad exchange (JSON) instead of the network's own bid server. */
    public boolean isBiddingEnabled() {
        return biddingEnabled;
    }

    /** Kuaishou bids go as JSON to {@link #getS2sBiddingUrl()}. */
    public boolean isJsonBiddingEnabled() {
        return jsonBiddingEnabled;
    }

    public String getS2sBiddingUrl() {
        return s2sBiddingUrl;
    }

    /** The bid server already scaled the price in the markup. */
    public boolean isPriceScaled() {
        return priceScaled;
    }

    /** Pangle loads carry the prime code id and load sequence. */
    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public String getConfigValue() {
        return configValue;
    }

    public String getLoaderStatsValue() {
        return loaderStatsValue;
    }

    public static boolean isReportEcpmEnabled() {
        return INSTANCE.reportEcpmEnabled;
    }

    /** The lowest ECPM the statistics report with a load, or null. */
    public static Double getMinEcpm() {
        return INSTANCE.minEcpm;
    }
}
