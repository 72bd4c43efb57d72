/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which can't be had here.
 * sharedAds() gives the one instance; its bidding token is blank. The ads load without any network.
 *
 * Test switch for the whole Sigmob stand-in: set WindAds.failLoads to true and every ad load reports
 * its listener's load-error callback with new WindAdError(FAIL_CODE, FAIL_MESSAGE) instead.
 */
package com.sigmob.windad;

public class WindAds {

    /** Test switch: when true every Sigmob ad load fails. */
    public static volatile boolean failLoads;
    public static final int FAIL_CODE = -1;
    public static final String FAIL_MESSAGE = "Sigmob stand-in: load failed (failLoads)";

    private static final WindAds INSTANCE = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return "";
    }
}
