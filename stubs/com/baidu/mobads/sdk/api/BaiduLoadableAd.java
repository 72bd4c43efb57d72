/*
 * Part of the Baidu ad SDK stand-in (com.baidu.mobads.sdk): what the splash, full-screen video and reward
 * video ads share. load() fetches nothing: on the main looper it reports the ad loaded to its listener.
 * Its price level is blank; bidding results are taken and dropped.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class BaiduLoadableAd {

    protected final Handler main = new Handler(Looper.getMainLooper());
    protected boolean loaded;

    /** False while no listener is set: a load then reports nothing. */
    protected abstract boolean hasListener();

    protected abstract void reportLoaded();

    public void setAppSid(String appSid) {
    }

    public void load() {
        main.post(() -> {
            if (!hasListener()) {
                return;
            }
            loaded = true;
            reportLoaded();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
