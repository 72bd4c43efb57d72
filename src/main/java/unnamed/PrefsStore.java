/*
 * Keeps a token with the time it was saved, a count and an extra string in one named MMKV store.
 * Every accessor fetches the store again through getStore(), so no handle is cached here. Reads of
 * keys never written return defaults: an empty string for strings and 0 for longs.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV store
 */
public class PrefsStore {

    /**
     * One store name is shared by all accessors; changing it would make the keys saved before
     * appear empty.
     */
    private static final String STORE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvUtils.getMmkv(STORE_NAME);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    /**
     * Returns "" until saveToken has run, so callers can test for an empty string instead of null.
     */
    public static String getToken() {
        long startTime = System.currentTimeMillis();
        String token = getStore().getString(KEY_TOKEN, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns 0 until saveToken has run; no other method writes this key.
     */
    public static long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long timestamp = getStore().getLong(KEY_TIMESTAMP, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    /**
     * The timestamp is written as a second, separate encode after the token, so it records the
     * time of the last token save, in milliseconds since the epoch.
     */
    public static void saveToken(String token) {
        long startTime = System.currentTimeMillis();
        getStore().encode(KEY_TOKEN, token);
        getStore().encode(KEY_TIMESTAMP, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static long getCount() {
        long startTime = System.currentTimeMillis();
        long count = getStore().getLong(KEY_COUNT, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Overwrites the stored count with the given value; to increment it, a caller reads
     * getCount(), adds, and saves.
     */
    public static void saveCount(long count) {
        long startTime = System.currentTimeMillis();
        getStore().encode(KEY_COUNT, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getExtra() {
        long startTime = System.currentTimeMillis();
        String extra = getStore().getString(KEY_EXTRA, "");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    public static void saveExtra(String extra) {
        long startTime = System.currentTimeMillis();
        getStore().encode(KEY_EXTRA, extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315662L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
