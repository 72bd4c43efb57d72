/*
 * Keeps debug records in two files through FileStorageUtils, with one line per product id of the
 * form product id, keyValueSeparator, value. saveEntry writes a plain value to the primary file,
 * and saveKeyedEntry writes key, entrySeparator and value to the secondary file. Both go through
 * writeToStorage, which replaces the product's existing line or appends a new one. loadEntryValues
 * finds a line in the secondary file by its prefix and returns the value split on entrySeparator.
 * Every public method does nothing, or returns null, unless AdCoreConfig.isDebug() is true.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.FileStorageUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugRecordStore {
    /**
     * Separates the product-id prefix from the value. String.split treats it as a regular
     * expression, and only the part after its first occurrence is read back, so it must not appear
     * inside stored values.
     */
    private static final String keyValueSeparator = StringDecoder.decode(new byte[]{},  new byte[]{});
    /**
     * Joins key and value in saveKeyedEntry and splits them again on load. For example,
     * saveKeyedEntry("k", "v") under product P stores P, separator, "k", entrySeparator, "v", and
     * loadEntryValues("P") returns ["k", "v"].
     */
    public static final String entrySeparator = StringDecoder.decode(new byte[]{},  new byte[]{});
    public static final String primaryStorageKey = StringDecoder.decode(new byte[]{},  new byte[]{});
    public static final String secondaryStorageKey = StringDecoder.decode(new byte[]{},  new byte[]{});

    public static void saveEntry(String value) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315647L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
            }
            return;
        }
        writeToStorage(value, primaryStorageKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }

    /**
     * The key is stored in the value part of the line; the line itself is still keyed by the
     * product id, not by this key.
     */
    public static void saveKeyedEntry(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315647L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
            }
            return;
        }
        writeToStorage(key + entrySeparator + value, secondaryStorageKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }

    /**
     * Returns null outside debug builds, when no line matches, or when the matched line has no
     * text after keyValueSeparator.
     */
    public static String[] loadEntryValues(String key) {
        long startTime = System.currentTimeMillis();
        if (!AdCoreConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315647L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
            }
            return null;
        }
        String qKey = key + keyValueSeparator;
        // The file content goes straight into the matcher, so readFile must return non-null here.
        String content = FileStorageUtils.readFile(AdCoreConfig.getContext(), secondaryStorageKey);
        // The key is quoted so regex characters in it are matched literally.
        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{},  new byte[]{}) + Pattern.quote(qKey) + StringDecoder.decode(new byte[]{},  new byte[]{})).matcher(content);
        if (matcher.find()) {
            String value = matcher.group();
            if (!TextUtils.isEmpty(value)) {
                // Newlines are removed before splitting so the last value does not carry the line
                // break.
                String[] keyValues = value.replace("\n", "").split(keyValueSeparator);
                if (keyValues.length >= 2) {
                    String[] split = keyValues[1].split(entrySeparator);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1696927315647L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
                    }
                    return split;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
        return null;
    }

    private static void writeToStorage(String value, String storageKey) {
        long startTime = System.currentTimeMillis();
        // An empty value writes nothing, so the file is left unchanged.
        if (!TextUtils.isEmpty(value)) {
            String qKey = AdCoreConfig.getProductId() + keyValueSeparator;
            String content = FileStorageUtils.readFile(AdCoreConfig.getContext(), storageKey);
            // The presence check is a plain substring test, so a key appearing anywhere in the
            // file, not only at a line start, leads to the replace path.
            if (!TextUtils.isEmpty(content) && content.contains(qKey)) {
                // Replace the existing line for this key with the new value
                String origin = StringDecoder.decode(new byte[]{},  new byte[]{}) + Pattern.quote(qKey) + StringDecoder.decode(new byte[]{}, new byte[]{});
                // quoteReplacement keeps any $ or \ in the value literal, and replaceAll rewrites
                // every line that matches the pattern.
                String str = content.replaceAll(origin, Matcher.quoteReplacement(qKey + value + "\n"));
                FileStorageUtils.writeFile(AdCoreConfig.getContext(), storageKey, str);
            } else {
                // A new line is added when the file is empty or has no entry for this product id.
                FileStorageUtils.appendFile(AdCoreConfig.getContext(), storageKey, qKey + value, "\n");
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315647L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},  new byte[]{}));
        }
    }
}
