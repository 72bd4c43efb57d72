/*
 * Adds a close control to the native ad render. After the base class binds the ad data, the close
 * view, if there is one, is shown and given a click handler. The handler detaches the ad
 * container, and also its parent when that parent's class name matches one of four fixed names. It
 * then notifies the ad's listener and reports the click to the Sensors Data auto-track helper.
 * Elapsed time is printed only when it passes a fixed threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AbstractNativeAd;
import unnamed.ViewVisibilityUtils;

/**
 * Feed流渲染基类，需要有关闭按钮
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    public BaseFeedRender(Context context, ViewGroup res) {
        super(context, res);

    }

    @Override
    public void setNativeDate(final AbstractNativeAd<?> nativeDate) {
        long startTime = System.currentTimeMillis();
        // The close view is looked up only after the base class has bound the data.
        super.setNativeDate(nativeDate);

        View closeBtn = getCloseBtn();
        // When the data is null or there is no close view, the button is left as it was and no
        // handler is attached.
        if(nativeDate != null && closeBtn != null) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(view -> {
                long start = System.currentTimeMillis();
                // The parent is read before mAdContainer is removed, because a view that has been
                // removed from its parent reports a null parent.
                ViewGroup parent = (ViewGroup) mAdContainer.getParent();
                if (parent != null) {
                    try {
                        String parentClazz = parent.getClass().getName();
                        // Any exception from this comparison or from the removal is swallowed, so
                        // the container removal below still runs.
                        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(parentClazz)
                                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(parentClazz)
                                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(parentClazz)
                                || StringDecoder.decode(new byte[]{},new byte[]{}).equals(parentClazz)) {
                            try {
                                ViewVisibilityUtils.removeFromParent(parent);
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }

                // The container is removed whether or not the parent was.
                try {
                    ViewVisibilityUtils.removeFromParent(mAdContainer);
                } catch (Exception e) {
                    // ignore any exception
                }

                // The listener is read when the click happens, not when the data is bound.
                final IAdListener adListener = nativeDate.getAdListener();
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1696927315545L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
        long end = System.currentTimeMillis();
        long duration = end - startTime;
        if (duration > 1696927315545L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
