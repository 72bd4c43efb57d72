/*
 * Stand-in for the CSJ drama SDK's player listener (com.bytedance.sdk.dp), which can't be had here (see DPSdk).
 * Every callback does nothing unless overridden; isNeedBlock answers false (no episode blocked) unless
 * overridden.
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPSeekTo(int index, long positionMs) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public boolean isNeedBlock(long dramaId, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(long dramaId, Callback callback, Map<String, Object> map) {
    }

    /** Handed to showAdIfNeeded: the code calls it once the episode is unlocked. */
    public interface Callback {
        void onDramaRewardArrived();
    }
}
