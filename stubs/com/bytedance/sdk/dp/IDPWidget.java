/*
 * Stand-in for the CSJ drama SDK's player widget (com.bytedance.sdk.dp), which can't be had here (see DPSdk):
 * a blank player fragment; playing, seeking and unlocking report to the listener as DPSdk describes.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();

    /** Plays episode index (from 1). */
    void setCurrentDramaIndex(int index);

    int getCurrentDramaIndex();

    void seekTo(long positionMs);

    /** Stops all further callbacks. */
    void destroy();
}
