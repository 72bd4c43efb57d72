/*
 * Keeps a small text file of key/value lines that is read and written only while AdCoreConfig
 * reports debug mode and a runtime permission is granted; otherwise saves do nothing and loads
 * return the caller's default. Each entry is stored as the caller's key, then the product id, then
 * the separator, then the value. saveEntry rewrites the file when that prefix already exists and
 * appends a new line when it does not, and loadEntry finds the first line that matches the same
 * prefix. Both methods are synchronized on the one shared instance, so calls through it never
 * interleave their reads and writes of the file.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.FileStorageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugRecordStore2 {

    /**
     * Volatile so that a thread seeing a non-null reference also sees a fully built object, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile DebugRecordStore2 instance = null;
    /**
     * Ends every stored key prefix, and loadEntry splits on it to pull the value out of a matched
     * line.
     */
    public static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public interface DebugKeys {
        String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private DebugRecordStore2() {}

    /**
     * 单例模式获取实例
     */
    public static DebugRecordStore2 getInstance() {
        final long startTime = System.currentTimeMillis();
        // Double-checked locking: the local copy avoids a second volatile read on the fast path,
        // and the check is repeated inside the lock so that two threads racing on the first call
        // still create only one object.
        DebugRecordStore2 localInstance = instance;
        if (localInstance == null) {
            synchronized (DebugRecordStore2.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DebugRecordStore2();
                }
            }
        }
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315648L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localInstance;
    }

    /**
     * 保存一条记录
     * @param key 用作查询的key
     * @param value 要保存的value
     */
    public synchronized void saveEntry(String key, String value) {
        final long startTime = System.currentTimeMillis();
        // Outside debug mode the call returns before any permission check or file access.
        if (!AdCoreConfig.isDebugMode()) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Without this permission the file is left untouched instead of attempting a write.
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The product id keeps keys separate per product. For example, key "a" with product id "p"
        // is stored under "ap" plus the separator, so the same key for another product goes on a
        // different line.
        String fullKey = key + AdCoreConfig.getProductId() + separator; // identify
        String record = FileStorageUtils.readFile(AdCoreConfig.getApplication(), storeFileName);
        // A missing or empty file gets the entry as its first line; TextUtils.isEmpty also covers
        // a null result from readFile.
        if (TextUtils.isEmpty(record)) {
            FileStorageUtils.appendFile(AdCoreConfig.getApplication(), storeFileName, fullKey + value, "\n");
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 在存在fullKey，则替换
        if (record.contains(fullKey)) {
            record = record.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(fullKey) + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(fullKey + value + "\n"));
            // writeFile replaces the whole content with the edited text, unlike the append calls
            // on the other paths.
            FileStorageUtils.writeFile(AdCoreConfig.getApplication(), storeFileName, record); // override save file
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 在不存在fullKey，则叠加保存
        FileStorageUtils.appendFile(AdCoreConfig.getApplication(), storeFileName, fullKey + value, "\n");
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315648L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param key          condition to query from store
     * @param defaultValue value to be returned if failed to read from store
     * @return the stored value, or defaultValue
     */
    public synchronized String loadEntry(String key, String defaultValue) {
        final long startTime = System.currentTimeMillis();
        // Uses the same two gates as saveEntry; when either fails, the default is returned without
        // reading the file.
        if (!AdCoreConfig.isDebugMode()) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1696927315648L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        String primaryKey = AdCoreConfig.getProductId();
        String secondaryKey = separator;
        // Built exactly like fullKey in saveEntry. If one is changed, the other must change with
        // it or stored entries can no longer be found.
        String searchKey = key + primaryKey + secondaryKey;
        String text = FileStorageUtils.readFile(AdCoreConfig.getApplication(), storeFileName);
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(searchKey) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m = p.matcher(text);
        // Only the first matching line is used, even if the file holds several.
        if (m.find()) {
            String info = m.group();
            if (!TextUtils.isEmpty(info)) {
                // Newlines are stripped before splitting so the returned value has no line ending.
                // The element after the first separator is the value; when nothing follows the
                // separator, the default is returned instead.
                info = info.replace("\n", "");
                String[] detail = info.split(secondaryKey);
                if (detail.length > 1) {
                    String ret = detail[1];
                    final long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > 1696927315648L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
            }
        }

        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1696927315648L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }
}
