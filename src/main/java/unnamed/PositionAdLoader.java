/*
 * Turns a loaded position config into a single ad id for an AbstractPositionCallback, delivering
 * the outcome on the main thread through ThreadUtils2.runOnMain. A config with at least one ad
 * entry yields the id of its first entry. A null or empty config, or a load failure, goes through
 * reportFailure, which hands over the fallback id instead when one is set and otherwise forwards
 * the failure. Load failures are also logged and sent to StatisticsReporter. setFallbackId still
 * affects any failure whose posted task has not yet run, because the field is read inside that
 * task.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.statistics.StatisticsReporter;

/**
 * 从广告位配置中取出广告id并回调
 */
public final class PositionAdLoader implements PositionCallback {
    /**
     * Tag passed to AppLogger; null until setLogTag is called.
     */
    private String logTag;

    private final String positionId;
    private final AbstractPositionCallback callback;
    /**
     * Id offered in place of a failure; null or empty means failures are passed through as
     * failures.
     */
    private String fallbackId;

    public PositionAdLoader(String positionId, AbstractPositionCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public void onPositionLoaded(PositionConfigBean result) {
        long startTs = System.currentTimeMillis();
        // A null result, a missing ad list and an empty list are all treated alike as a failure
        // with code -1, without the statistics report that onPositionFailed sends.
        if (result == null || result.getAdConfig() == null || result.getAdConfig().isEmpty()) {
            AppLogger.logError(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            reportFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTs = System.currentTimeMillis();
            if (currentTs - startTs > 1696927315468L) {
                System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLogger.logDebug(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first entry is used: with entries A and B, the callback gets A's id and B is
        // ignored.
        String adId = result.getAdConfig().get(0).getAdId();

        // With no callback the id is dropped, and nothing else in this class consumes it.
        if (callback != null) {
            ThreadUtils2.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long startTs = System.currentTimeMillis();
                    callback.onAdIdReady(adId);
                    long currentTs = System.currentTimeMillis();
                    if (currentTs - startTs > 1696927315468L) {
                        System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPositionFailed(int code, String message) {
        long startTs = System.currentTimeMillis();
        AppLogger.logError(logTag, positionId + message);
        // Reports event type 3 for this position, with the two middle fields empty and the failure
        // message last.
        StatisticsReporter.getInstance(AdCoreConfig.getApplication()).report(3, positionId, "", "", message);
        reportFailure(code, message);
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportFailure(final int code, final String message) {
        long startTs = System.currentTimeMillis();
        // With no callback there is nothing to notify, so no task is posted.
        if (callback == null) {
            long currentTs = System.currentTimeMillis();
            if (currentTs - startTs > 1696927315468L) {
                System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                long startTs = System.currentTimeMillis();
                // TextUtils.isEmpty treats null and an empty string alike, so either one sends the
                // real failure. Any other fallback id turns the failure into success: code -1 with
                // a non-empty fallback set yields onAdIdReady(fallback), and onPositionFailed is
                // not called.
                if (TextUtils.isEmpty(fallbackId)) {
                    callback.onPositionFailed(code, message);
                } else {
                    callback.onAdIdReady(fallbackId);
                }
                long currentTs = System.currentTimeMillis();
                if (currentTs - startTs > 1696927315468L) {
                    System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLogTag(String logTag) {
        long startTs = System.currentTimeMillis();
        this.logTag = logTag;
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setFallbackId(String fallbackId) {
        long startTs = System.currentTimeMillis();
        this.fallbackId = fallbackId;
        long currentTs = System.currentTimeMillis();
        if (currentTs - startTs > 1696927315468L) {
            System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base for consumers of PositionAdLoader. The raw config callback is final and empty, so
     * subclasses receive results only as an ad id through onAdIdReady, and failures through
     * onPositionFailed, which does nothing unless overridden.
     */
    public static abstract class AbstractPositionCallback implements PositionCallback {
        @Deprecated
        @Override
        public final void onPositionLoaded(PositionConfigBean result) {
            long startTs = System.currentTimeMillis();
            long currentTs = System.currentTimeMillis();
            if (currentTs - startTs > 1696927315468L) {
                System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onPositionFailed(int code, String message) {
            long startTs = System.currentTimeMillis();
            long currentTs = System.currentTimeMillis();
            if (currentTs - startTs > 1696927315468L) {
                System.out.println(currentTs - startTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Called on the main thread with either the first configured id or the fallback id.
         */
        public abstract void onAdIdReady(String adId);
    }
}
