/*
 * Reads, writes and deletes string values in the MMKV store with id CACHE_ID, taking the key and
 * value from a JSONObject. Reads fall back to SharedPrefs; writes and deletes touch MMKV only.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

/**
 * 本地缓存读写
 */
public class LocalCache {

    private static final String CACHE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 读取缓存,MMKV中取不到时从SharedPrefs中读取
     */
    public static String readValue(JSONObject datas) {
        String key = datas.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String encodeKey = datas.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String result = "";
        MMKV mmkv = MmkvManager.getInstance().getMmkv(CACHE_ID);
        if (mmkv != null) {
            result = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, encodeKey);
        }
        // encodeKey doubles as the default value. A missing MMKV entry, a missing MMKV store, or a
        // stored value equal to encodeKey therefore each lead to a SharedPrefs lookup under the
        // same prefixed key. That lookup returns encodeKey again if the key is absent there.
        if (encodeKey.equals(result)) {
            result = SharedPrefs.getInstance(AppContext.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, encodeKey);
        }
        return result;
    }

    /**
     * 保存缓存到本地
     */
    public static boolean saveValue(JSONObject config) {
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isOk = false;
        MMKV mmkv = MmkvManager.getInstance().getMmkv(CACHE_ID);
        if (mmkv != null) {
            // The value is written to MMKV only, never to SharedPrefs; without an MMKV store the
            // method returns false.
            isOk = mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return isOk;
    }

    /**
     * 删除缓存
     */
    public static void removeValue(JSONObject config) {
        String key = config.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getMmkv(CACHE_ID);
        if (mmkv != null) {
            // Only the MMKV entry is removed, so a later readValue can still return a value kept
            // in SharedPrefs under that key.
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }
}
