/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which can't be had here.
 * getLoadManager() gives the one KsLoadManager, which loads blank ads without any network.
 *
 * Test switch for the whole Kuaishou ad stand-in: set KsAdSDK.failLoads to true and every ad load
 * reports its listener's onError(FAIL_CODE, FAIL_MESSAGE) instead. (The content page is not affected.)
 */
package com.kwad.sdk.api;

public class KsAdSDK {

    /** Test switch: when true every Kuaishou ad load fails. */
    public static volatile boolean failLoads;
    public static final int FAIL_CODE = -1;
    public static final String FAIL_MESSAGE = "Kuaishou stand-in: load failed (failLoads)";

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
