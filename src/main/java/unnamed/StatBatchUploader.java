/*
 * Turns a list of cached Stat records into one JSON payload through StatHelper.buildPayload and
 * hands it to the PayloadListener given at construction. A null or empty list, or a null payload,
 * ends the call without reaching the listener.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 将缓存的 Stat 列表组装为上传负载并交给 PayloadListener。
 */
final class StatBatchUploader {

    private final long startTime;
    private final PayloadListener uploader;

    StatBatchUploader(PayloadListener uploader) {
        this.uploader = uploader;
        // Taken once from SystemClock.elapsedRealtime at construction, so every buildPayload call
        // made by this instance receives the same start value.
        this.startTime = SystemClock.elapsedRealtime();
    }

    void uploadStats(List<Stat> stats) {
        long startMillis = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316217L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject payload = StatHelper.buildPayload(stats, startTime);
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1696927316217L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reached only with a non-empty list and a non-null payload, so the listener is called at
        // most once per uploadStats call.
        uploader.onPayload(payload);
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1696927316217L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
