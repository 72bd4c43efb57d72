/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which can't be had here.
 * getLoadManager() gives the one KsLoadManager, which loads blank ads without any network.
 */
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
