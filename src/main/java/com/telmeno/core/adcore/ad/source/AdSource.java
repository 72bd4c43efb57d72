package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreParams;

/**
 * One ad network as the core sees it: its source type name (the key the loader factories and the
 * position config use) and its set-up.
 */
public abstract class AdSource {
    private volatile boolean ready;

    public abstract String getSourceType();

    /**
     * Whether the network is set up and can load.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Sets the network up with the app's params; networks with an SDK to start override this and
     * call {@link #setReady(boolean)} when it is up.
     */
    public void init(Context context, AdCoreParams params) {
        setReady(true);
    }

    protected void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        return getSourceType();
    }
}
