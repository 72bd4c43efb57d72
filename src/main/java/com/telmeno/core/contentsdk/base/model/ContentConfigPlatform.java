package com.telmeno.core.contentsdk.base.model;

/**
 * The platform a fetched ContentConfig names, by the kind of content asked for.
 * getPlatform() is the platform name the server puts in the config (ContentPlatform's values).
 */
public enum ContentConfigPlatform {
    BAIDU(ContentPlatform.BAIDU),
    XIAOMAN(ContentPlatform.XIAOMAN),
    CSJ_NOVEL(ContentPlatform.CSJ),
    CSJ_VIDEO(ContentPlatform.CSJ),
    CSJ_INFO(ContentPlatform.CSJ),
    KS_VIDEO(ContentPlatform.KUAISHOU),
    KS_SHOP(ContentPlatform.KUAISHOU);

    private final String platform;

    ContentConfigPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
