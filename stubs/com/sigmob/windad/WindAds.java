/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad), which can't be had here.
 * sharedAds() gives the one instance; its bidding token is blank. The ads load without any network.
 */
package com.sigmob.windad;

public class WindAds {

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
