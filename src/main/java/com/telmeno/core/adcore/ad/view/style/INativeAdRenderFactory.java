/*
 * Declares how a native ad renderer is obtained from a slot id, context, root view and ad.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AbstractNativeAd;

public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int slotId, Context context, ViewGroup rootView, AbstractNativeAd<?> ad);
}
