/*
 * Sends each test match result to the server at most once, keyed by owner followed by test name. A
 * key counts as done when its MMKV flag is true, and as in flight while it sits in the pending
 * list. submit checks both, adds the key and calls EventClient. The success callback persists the
 * flag, while the error callback only clears the pending entry, so a failed key can be submitted
 * again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 事件缓存管理类
 * 用于管理和提交事件数据，防止重复提交
 */
public class EventCache {
    private static volatile EventCache instance;
    /**
     * Keys of requests that were sent but not yet answered; as a copy-on-write list, a contains
     * call works on a snapshot even while another thread adds or removes.
     */
    private final List<String> pending = new CopyOnWriteArrayList<>();
    private static final String cacheName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private EventCache() {}

    /**
     * 获取单例实例 - 双重检查锁定模式
     */
    public static EventCache getInstance() {
        if (instance == null) {
            synchronized (EventCache.class) {
                if (instance == null) {
                    instance = new EventCache();
                }
            }
        }
        return instance;
    }

    /**
     * 提交事件
     * @param event 事件信息
     */
    public void submit(TestMatchInfo event) {
        // Owner "u1" and testName "t2" give the key "u1t2", used for both the MMKV flag and the
        // pending list.
        String key = event.owner + event.testName;
        try {
            final MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
            // Without an MMKV instance the persisted check is skipped, and only the pending list
            // blocks duplicates.
            if (null != mmkv) {
                if (mmkv.decodeBool(key)) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }

            // A second submit of the same key while the first is still awaiting its response
            // returns here.
            if (pending.contains(key)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            pending.add(key);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // sendEvent may throw; the catch below removes the key again so the event can be
            // retried.
            EventClient.getInstance().sendEvent(event, response -> onSubmitSuccess(key, event, response), error -> onSubmitError(event, key, error));
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            pending.remove(key);
        }
    }

    /**
     * 事件提交成功回调
     */
    private void onSubmitSuccess(String key, TestMatchInfo event, JSONObject response) {
        final MMKV mmkv = MmkvManager.getInstance().getMmkv(cacheName);
        if (null != mmkv) {
            // Writing true makes every later submit of this key return at the first check,
            // including after a restart.
            mmkv.encode(key, true);
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        pending.remove(key);
    }

    /**
     * 事件提交失败回调
     */
    private void onSubmitError(TestMatchInfo event, String key, VolleyError error) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        // No flag is written, so a later submit sends the event again.
        pending.remove(key);
    }
}
