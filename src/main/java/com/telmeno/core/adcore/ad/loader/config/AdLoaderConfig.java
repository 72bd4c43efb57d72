package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' switches from the server's loader config (which can't be had here: the values are the
 * ones set locally; all off by default).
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

    public void setBiddingEnabled(boolean biddingEnabled) {
        this.biddingEnabled = biddingEnabled;
    }

    /** Kuaishou bids go as JSON to {@link #getS2sBiddingUrl()}. */
    public boolean isJsonBiddingEnabled() {
        return jsonBiddingEnabled;
    }

    public void setJsonBiddingEnabled(boolean jsonBiddingEnabled) {
        this.jsonBiddingEnabled = jsonBiddingEnabled;
    }

    public String getS2sBiddingUrl() {
        return s2sBiddingUrl;
    }

    public void setS2sBiddingUrl(String s2sBiddingUrl) {
        this.s2sBiddingUrl = s2sBiddingUrl;
    }

    /** The bid server already scaled the price in the markup. */
    public boolean isPriceScaled() {
        return priceScaled;
    }

    public void setPriceScaled(boolean priceScaled) {
        this.priceScaled = priceScaled;
    }

    /** Pangle loads carry the prime code id and load sequence. */
    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getLoaderStatsValue() {
        return loaderStatsValue;
    }

    public void setLoaderStatsValue(String loaderStatsValue) {
        this.loaderStatsValue = loaderStatsValue;
    }

    public static boolean isReportEcpmEnabled() {
        return INSTANCE.reportEcpmEnabled;
    }

    public void setReportEcpmEnabled(boolean reportEcpmEnabled) {
        this.reportEcpmEnabled = reportEcpmEnabled;
    }

    /** The lowest ECPM the statistics report with a load, or null. */
    public static Double getMinEcpm() {
        return INSTANCE.minEcpm;
    }

    public void setMinEcpm(Double minEcpm) {
        this.minEcpm = minEcpm;
    }
}
