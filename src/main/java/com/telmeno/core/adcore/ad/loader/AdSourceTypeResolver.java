package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader of the Tencent (GDT) family delivers, from its config's ad type number.
 */
public final class AdSourceTypeResolver {
    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        int adType = loader.positionConfigItem != null ? loader.positionConfigItem.getAdType() : -1;
        switch (adType) {
            case 6:
            case 13:
                return AdSourceType.REWARD_VIDEO;
            case 8:
            case 22:
                return AdSourceType.SPLASH;
            case 10:
                return AdSourceType.FULL_VIDEO;
            case 9:
            case 11:
            case 12:
                return AdSourceType.INTERACTION;
            default:
                return AdSourceType.FEED;
        }
    }
}
