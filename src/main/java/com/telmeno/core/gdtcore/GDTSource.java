package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Tencent (GDT) ad network as the core sees it, with the app's GDT app id.
 */
public class GDTSource extends AdSource {

    private final String sourceType;
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }
}
