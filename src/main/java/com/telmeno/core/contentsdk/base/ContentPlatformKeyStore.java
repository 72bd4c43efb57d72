/*
 * Holds a process-wide table of per-platform credentials, loaded from MMKV once when the single
 * instance is built and saved back as JSON each time update replaces it. Each getter finds an
 * entry by providerType followed directly by sourceType. It returns the caller's default when the
 * table, the entry or the requested field is missing or empty.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import unnamed.MmkvHelper;

public final class ContentPlatformKeyStore {

    /**
     * Volatile so that the double-checked locking in getInstance hands threads that skip the lock
     * a fully constructed store.
     */
    private static volatile ContentPlatformKeyStore instance;

    private final MMKV storage;
    /**
     * Replaced as a whole by update rather than edited in place. It may be null when nothing
     * usable was stored, and every getter checks for that.
     */
    private Map<String, ContentPlatformKey> platformKeys;

    public static ContentPlatformKeyStore getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The outer check avoids taking the lock once the instance exists. The inner check,
            // under the lock, stops two threads that both saw null from building two stores.
            if (instance == null) {
                synchronized (ContentPlatformKeyStore.class) {
                    if (instance == null) {
                        instance = new ContentPlatformKeyStore();
                    }
                }
            }
            return instance;
        } finally {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private ContentPlatformKeyStore() {
        // Opens the MMKV instance that backs the table; the store keeps it for the writes in
        // update.
        storage = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Restores the table from its stored JSON, with a fallback string when the key was never
        // written. The Gson TypeToken only supplies the generic Map type, so fastjson binds each
        // value to ContentPlatformKey.
        platformKeys = JSON.parseObject(storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), new TypeToken<Map<String, ContentPlatformKey>>(){}.getType());
    }

    /**
     * Keeps the given map itself, not a copy. Later changes the caller makes to it show up in
     * lookups, but they reach storage only on the next update call.
     */
    public void update(Map<String, ContentPlatformKey> platformKeys) {
        long currentTimeMillis = System.currentTimeMillis();
        this.platformKeys = platformKeys;

        // Serialises the map under the same key the constructor reads, so the next process start
        // restores this table.
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(platformKeys));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns appId, or defaultValue when there is no table, no entry or an empty appId. For
     * example, providerType "ab" with sourceType "c" reads entry "abc", which is the same entry as
     * "a" with "bc".
     */
    public String getAppId(String providerType, String sourceType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the field once, so the null check and the lookup use the same map even if update
        // swaps it in between.
        Map<String, ContentPlatformKey> keys = platformKeys;
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(providerType + sourceType);

        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appId)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        String appId = contentPlatformKey.appId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Same lookup as getAppId, returning appKey or defaultValue when appKey is null or empty.
     */
    public String getAppKey(String providerType, String sourceType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> keys = platformKeys;
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(providerType + sourceType);

        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appKey)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        String appKey = contentPlatformKey.appKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    /**
     * Same lookup, returning appPartner; an empty string counts as missing and yields
     * defaultValue.
     */
    public String getAppPartner(String providerType, String sourceType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> keys = platformKeys;
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(providerType + sourceType);

        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appPartner)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        String appPartner = contentPlatformKey.appPartner;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPartner;
    }

    public String getAppSecureKey(String providerType, String sourceType, String defaultValue) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, ContentPlatformKey> keys = platformKeys;
        ContentPlatformKey contentPlatformKey = keys == null ? null : keys.get(providerType + sourceType);

        if (contentPlatformKey == null || TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1696927322003L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        String appSecureKey = contentPlatformKey.appSecureKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1696927322003L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }
}
