package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractNativeAd;

/**
 * Base of the banner renders of the native styles.
 */
public abstract class BaseBannerRender implements InnerBuyView {
    @Override
    public abstract void render(AbstractNativeAd<?> ad);
}
