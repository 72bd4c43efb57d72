package com.telmeno.core.adcore.ad.loader.config;

/**
 * How bidding sources bid: {@link #BIDDING_MODE_S2S} asks the bid server first; any other value bids
 * client to client (the network's own price).
 */
public final class LoaderConfig {
    public static final int BIDDING_MODE_C2S = 0;
    public static final int BIDDING_MODE_S2S = 1;

    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private volatile int biddingMode = BIDDING_MODE_C2S;

    private LoaderConfig() {
    }

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }
}
