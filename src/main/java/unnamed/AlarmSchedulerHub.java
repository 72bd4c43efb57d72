/*
 * Process-wide registry that hands out one AlarmScheduler per non-empty key, so all code using the
 * same key shares one receiver and one ID map. The single hub is created lazily from the first
 * context passed in. Each scheduler's action is the package name joined to the key, which keeps
 * schedulers for different keys, and different apps, from receiving each other's alarms.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 提供获取{@link AlarmScheduler}的入口
 */
public class AlarmSchedulerHub {

    private static final String KEY_SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AlarmSchedulerHub instance;

    public static AlarmSchedulerHub getInstance(Context context) {
        long timeInMillis = System.currentTimeMillis();
        try {
            // Created on the first call only; later calls ignore their context argument and return
            // the first hub.
            if (instance == null) {
                instance = new AlarmSchedulerHub(context);
            }
            return instance;
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315664L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private HashMap<String, AlarmScheduler> schedulers = new HashMap<String, AlarmScheduler>();
    private Context context;

    private AlarmSchedulerHub(Context context) {
        // The application context is kept when available, so this long-lived singleton does not
        // hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 获取AlarmScheduler实例, 对于每一个包名+key，只有唯一的一个实例
     */
    public AlarmScheduler getScheduler(String key) {
        long timeInMillis = System.currentTimeMillis();
        try {
            // A null or empty key returns null, so callers must check the result.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            // Locking on the map makes two threads asking for the same key get the same instance,
            // so only one receiver is registered for that key.
            synchronized (schedulers) {
                AlarmScheduler scheduler = schedulers.get(key);
                if (scheduler == null) {
                    scheduler = new AlarmScheduler(context, context.getPackageName() + KEY_SEPARATOR + key);
                    schedulers.put(key, scheduler);
                }
                return scheduler;
            }
        } finally {
            long costTimeInMillis = System.currentTimeMillis() - timeInMillis;
            if (costTimeInMillis > 1696927315664L) {
                System.out.println(costTimeInMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
