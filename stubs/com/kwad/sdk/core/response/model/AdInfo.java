/*
 * Stand-in for the Kuaishou ad SDK's ad description (com.kwad.sdk), which can't be had here.
 * The loaders read it out of an ad by reflection; the blank ads hold none. Only the fields they read.
 */
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
