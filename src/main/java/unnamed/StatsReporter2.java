/*
 * Sends analytics events through AdCoreConfig.trackEvent, each carrying a small JSON object with a
 * fixed label plus either a duration or a boolean outcome. reportDuration and reportQuery are the
 * entry points used by the device token flow, and they forward to reportTiming and reportResult
 * respectively.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter2 {

    /** 上报耗时 */
    public static void reportDuration(boolean synchronizeSuccess, long duration, int source) {
        long startMillis = System.currentTimeMillis();
        // The tracked event carries only a fixed label and the duration.
        reportTiming(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315674L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 上报取值结果 */
    public static void reportQuery(boolean synchronizeSuccess, int source, long duration) {
        long startMillis = System.currentTimeMillis();
        // source and duration appear only in this log line; the tracked event carries the fixed
        // label and the success flag.
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + synchronizeSuccess
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + source
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        reportResult(StringDecoder.decode(new byte[]{}, new byte[]{}), synchronizeSuccess);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315674L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 按 mode 选取名称 */
    public static String pickName(int mode) {
        long startMillis = System.currentTimeMillis();
        // Mode 1 selects the first string; any other value, including 0 or a negative, selects the
        // second.
        String name = mode == 1
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315674L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static void reportTiming(String value, long duration) {
        long startMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // If a put fails, the exception is printed and the event is still tracked with whatever
        // entries were added before the failure.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315674L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportResult(String value, boolean result) {
        long startMillis = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // As in reportTiming, a failed put is printed and the event is still tracked with the
        // entries added so far.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1696927315674L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
