/*
 * Keeps one process-wide counter and a flag marking whether a startup report has been
 * acknowledged. Both are read from MMKV once, when the lazily created singleton is first reached,
 * and are written back on change. incrementCount stores every new value and setEnabled stores the
 * flag. reportStartup raises the in-memory flag before sending, so repeat calls while a report is
 * pending send nothing. A successful response stores the flag through setEnabled, while an error
 * only clears it in memory, so the next call reports again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataController;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a counter and a one-time report flag, both persisted in MMKV.
 */
public final class AdStatistics {
    /**
     * These write keys are used by incrementCount and setEnabled; the constructor reads through
     * its own decoded literals rather than these fields.
     */
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Atomic holders let callers on different threads update without locks; the MMKV write after
     * each update is a separate step.
     */
    private final AtomicLong count = new AtomicLong(0);
    private final AtomicBoolean enabled = new AtomicBoolean(false);

    /**
     * Holder idiom: INSTANCE, and the MMKV read in the constructor, come into being only when
     * getInstance first touches Holder, and class initialization runs that once.
     */
    private static class Holder {
        private static final AdStatistics INSTANCE = new AdStatistics();
    }

    /**
     * Missing entries default to 0 and false, so a fresh install starts with no count and no
     * acknowledged report.
     */
    private AdStatistics() {
        MMKV mmkv = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        enabled.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public static AdStatistics getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatistics result = Holder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCount() {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        long result = count.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void incrementCount() {
        long startTime = System.currentTimeMillis();
        // incrementAndGet returns the updated value, so from 4 it stores and logs 5.
        long newCount = count.incrementAndGet();
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(countKey, newCount);
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled.set(enabled);
        MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(enabledKey, enabled);
        AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportStartup() {
        long startTime = System.currentTimeMillis();
        // With a private constructor the singleton is this same object; raising the flag right
        // away makes a second call before any response return without reporting.
        if (!AdStatistics.getInstance().isEnabled()) {
            enabled.set(true);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                AdStatistics self = this;
                // Success goes through the singleton's setEnabled, so the flag is persisted; an
                // error only resets the in-memory flag.
                SensorsDataController.getInstance().report(jsonObject,
                        response -> AdStatistics.onReportSuccess(response),
                        error -> self.onReportError(error)
                );
            } catch (JSONException e) {
                // If put fails, the error is rethrown unchecked and the in-memory flag stays true,
                // so later calls in this process skip the report.
                RuntimeException runtimeException = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1696927315519l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw runtimeException;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportSuccess(JSONObject result) {
        long startTime = System.currentTimeMillis();
        AdStatistics.getInstance().setEnabled(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        enabled.set(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1696927315519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
