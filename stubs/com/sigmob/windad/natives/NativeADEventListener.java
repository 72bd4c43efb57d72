/*
 * Stand-in for the Sigmob ad SDK's native ad event listener (com.sigmob.windad), which can't be had here.
 * The callbacks WindNativeAdWrapper implements.
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
