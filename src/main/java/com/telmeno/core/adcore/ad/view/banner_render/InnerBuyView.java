package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractNativeAd;

/**
 * Puts a native ad's image(s) into a style's banner area.
 */
public interface InnerBuyView {
    void render(AbstractNativeAd<?> ad);
}
