/*
 * Caps how many shows fit in a sliding time window, counting both confirmed shows and shows marked
 * but not yet confirmed. configure sets the window and the cap, and turns limiting on only when
 * both are positive. evaluate drops expired timestamps and answers LIMITED once the combined count
 * reaches the cap. onAdEvent puts an adId and screen key into the pending set, and onEventRecorded
 * moves a pending key into the timestamp queue, so a show counts as confirmed only after both
 * calls.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements AdFrequencyPolicy {

    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Holds keys built by buildKey; because it is a set, marking the same ad and screen twice
     * leaves a single pending entry.
     */
    private Set pendingKeys = new HashSet<>();
    /**
     * Confirm times from SystemClock.elapsedRealtime, appended at the tail, so the oldest is at
     * the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    public void configure(int windowSeconds, int maxCount) {
        long tG = System.currentTimeMillis();
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // For example, configure(60, 3) turns limiting on, while configure(0, 3) or configure(60,
        // 0) turns it off. Pending keys and timestamps are kept either way.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        CacheManager manager = CacheManager.getInstance();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(windowSeconds)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(maxCount)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Picks one of two fixed strings by enabled, so the logged settings show whether limiting
        // is on.
        String state = enabled
                ? StringDecoder.decode(new byte[]{-44, -120, -76, -48, -92, -99}, new byte[]{})
                : StringDecoder.decode(new byte[]{-44, -79, -121, -36, -93, -97}, new byte[]{});
        manager.logEvent(tag, builder.append(state)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int evaluate(String adId, String screen, String logTag, boolean loggerEnabled, boolean adminExcluded) {
        long tG = System.currentTimeMillis();
        // A disabled limiter allows every show without touching its state.
        if (!enabled) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return CacheConfig.ResultCode.PASS;
        }
        // Only a screen equal to this string is limited; any other screen, including null, passes.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(screen)) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return CacheConfig.ResultCode.PASS;
        }
        // When loggerEnabled is true the show passes without being counted.
        if (loggerEnabled) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return CacheConfig.ResultCode.PASS;
        }
        // Expired shows are removed first so they no longer count toward the cap.
        evictExpired();

        // completed shows within the window plus shows still pending
        int currentCount = timestamps.size() + pendingKeys.size();

        // The log message carries the ad id, the confirmed count and the pending count.
        StringBuffer msg = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.append(adId);
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.append(timestamps.size());
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        msg.append(pendingKeys.size());
        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Example: maxCount 3 with 2 timestamps and 1 pending key gives 3, which returns LIMITED
        // (6); with 2 timestamps and no pending keys the count is 2 and the show passes.
        if (currentCount >= maxCount) {
            msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.toString());
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return CacheConfig.ResultCode.LIMITED;
        }

        CacheManager.getInstance().logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), msg.toString());
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return CacheConfig.ResultCode.PASS;
    }

    @Override
    public void onAdEvent(String adId, String screen, String logTag) {
        long tG = System.currentTimeMillis();
        if (!enabled) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike evaluate, this step filters on logTag, not on screen.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(logTag)) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        pendingKeys.add(buildKey(adId, screen));
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onEventRecorded(String adId, String screen, String logTag, int action, String reason) {
        long tG = System.currentTimeMillis();
        if (!enabled) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(logTag)) {
            if (System.currentTimeMillis() - tG > 1696927315465L) {
                System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String key = buildKey(adId, screen);
        // Only a key marked earlier becomes a timestamp, so a confirm without a mark, or a second
        // confirm for the same key, records nothing.
        if (pendingKeys.remove(key)) {
            // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so windows
            // hold across clock adjustments.
            long now = SystemClock.elapsedRealtime();
            timestamps.offer(now);
        }
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // drops timestamps that are older than the window
    private void evictExpired() {
        long tG = System.currentTimeMillis();
        // Example: a 60-second window gives 60000 ms, and a show confirmed exactly 60000 ms ago is
        // dropped because the test is >=.
        long threshold = windowSeconds * 1000;
        Long head = timestamps.peekFirst();
        // Because timestamps ascend from head to tail, the loop stops at the first entry still
        // inside the window.
        while (head != null) {
            long elapsed = SystemClock.elapsedRealtime() - head;
            if (elapsed >= threshold) {
                timestamps.poll();
                head = timestamps.peekFirst();
            } else {
                break;
            }
        }
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins adId and screen with a separator string, so mark and confirm match only when both
     * values are equal; a null part becomes the text "null".
     */
    private String buildKey(String adId, String screen) {
        long tG = System.currentTimeMillis();
        String key = adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + screen;
        if (System.currentTimeMillis() - tG > 1696927315465L) {
            System.out.println(System.currentTimeMillis() - tG + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

}
