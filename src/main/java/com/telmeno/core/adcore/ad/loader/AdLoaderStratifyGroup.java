package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfall of one load: the position's loaders in config order, started one at a time. A
 * loader that fails ({@link AdLoader#loadNext()}) or does not answer within the source timeout hands
 * over to the next one; the first that loads ends the waterfall; when none is left the load fails.
 */
public class AdLoaderStratifyGroup {
    private static final String TAG = "AdLoaderStratifyGroup";

    /**
     * What the waterfall tells its worker.
     */
    public interface Callback {
        void onLoaderStart(AdLoader loader);

        void onLoaded(AdLoader loader);

        void onAllFailed(String message);
    }

    private final List<AdLoader> loaders;
    private final Callback callback;
    private final long sourceTimeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int current = -1;
    private boolean finished;
    private boolean timeOut;
    private final List<String> errors = new ArrayList<>();
    private Runnable pendingTimeout;

    /**
     * @param sourceTimeoutMs how long one source may take before the next starts; 0 waits for ever.
     */
    public AdLoaderStratifyGroup(List<AdLoader> loaders, long sourceTimeoutMs, Callback callback) {
        this.loaders = new ArrayList<>(loaders);
        this.sourceTimeoutMs = sourceTimeoutMs;
        this.callback = callback;
        for (AdLoader loader : this.loaders) {
            loader.group = this;
        }
    }

    public void start() {
        startNext();
    }

    /**
     * True once the waterfall ran out of time or sources.
     */
    public boolean isTimeOut() {
        return timeOut;
    }

    public AdLoader getCurrentLoader() {
        return current >= 0 && current < loaders.size() ? loaders.get(current) : null;
    }

    public void onLoaderFailed(AdLoader loader, String error) {
        if (finished || loader != getCurrentLoader()) {
            return;
        }
        cancelTimeout();
        errors.add(loader.getSource() + ":" + loader.getPositionId() + ":" + error);
        startNext();
    }

    /**
     * A loader's ad came in; the first one ends the waterfall.
     */
    public boolean onLoaderLoaded(AdLoader loader) {
        if (finished || loader.isTimeOut) {
            return false;
        }
        finished = true;
        cancelTimeout();
        for (AdLoader other : loaders) {
            if (other != loader) {
                other.setTimeOut();
            }
        }
        loader.onLoaded();
        BidRecordManager.getInstance().recordWin(loader.getPositionType(),
                loader.getSource() != null ? loader.getSource().getSourceType() : null, loader.getEcpm());
        if (loader.isBiddingMode()) {
            loader.biddingECPMWin(null);
        }
        callback.onLoaded(loader);
        return true;
    }

    public void destroy() {
        finished = true;
        cancelTimeout();
        for (AdLoader loader : loaders) {
            loader.destroy();
        }
    }

    private void startNext() {
        current++;
        if (current >= loaders.size()) {
            finished = true;
            timeOut = true;
            String message = errors.isEmpty() ? "no ad source" : errors.toString();
            Log.w(TAG, "all sources failed: " + message);
            callback.onAllFailed(message);
            return;
        }
        final AdLoader loader = loaders.get(current);
        if (sourceTimeoutMs > 0) {
            pendingTimeout = () -> {
                Log.w(TAG, loader + " timed out");
                loader.setTimeOut();
                onLoaderFailedAfterTimeout(loader);
            };
            handler.postDelayed(pendingTimeout, sourceTimeoutMs);
        }
        callback.onLoaderStart(loader);
        loader.load();
    }

    private void onLoaderFailedAfterTimeout(AdLoader loader) {
        if (finished || loader != getCurrentLoader()) {
            return;
        }
        pendingTimeout = null;
        errors.add(loader.getSource() + ":" + loader.getPositionId() + ":timeout");
        startNext();
    }

    private void cancelTimeout() {
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }
}
