package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * A style for an interstitial native ad: a native style with a close countdown.
 */
public interface IInteractionAdRender extends INativeAdRender {
    TextView getCountdownTV();

    void renderCountdownTime(int seconds);
}
