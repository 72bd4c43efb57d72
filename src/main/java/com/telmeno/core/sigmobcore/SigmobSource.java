package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Sigmob ad network as the core sees it, with the app's Sigmob app id and app key.
 */
public class SigmobSource extends AdSource {

    private final String sourceType;
    private final String appId;
    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        this.sourceType = sourceType;
        this.appId = appId;
        this.sigmobAppKey = sigmobAppKey;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
