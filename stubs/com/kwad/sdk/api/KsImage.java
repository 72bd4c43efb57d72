/*
 * Stand-in for the Kuaishou ad SDK's ad image (com.kwad.sdk), which can't be had here.
 * The blank ads carry none (KsNativeAd.getImageList() is empty); the type is here for that list.
 */
package com.kwad.sdk.api;

public class KsImage {

    KsImage() {
    }

    public String getImageUrl() {
        return "";
    }
}
