/*
 * Stand-in for the Tencent GDT reward video ad (com.qq.e), which can't be had here (see GDTAdSdk).
 * loadAD posts onADLoad and onVideoCached.
 * showAD plays a blank video that ends at once, watched to its end: it posts onADShow, onADExpose,
 * onVideoComplete, onReward (an empty map) and onADClose; hasShown() is true from then on.
 * ECPM 0, level "", empty extra info; win/loss notices are dropped.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;

public class RewardVideoAD implements IBidding {

    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn,
                         String token) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        GDTAdSdk.runOnMain(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        shown = true;
        GDTAdSdk.runOnMain(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        });
    }

    public boolean hasShown() {
        return shown;
    }
}
