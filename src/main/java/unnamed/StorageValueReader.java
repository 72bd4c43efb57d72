/*
 * Resolves a value tied to a caller key from three sources. readFromStorage lazily fills one
 * process-wide cache under double-checked locking. It searches a stored file for a line holding
 * the key followed by the separator and keeps the text after the separator. When no such line is
 * found, it uses the Android ID and appends a "key, separator, value" line so later runs find it.
 * readFromClipboard and readFromProvider each parse one "key<sep>value" text, from the clipboard's
 * first item or the provider's first row. They return the value only when the key equals enKey,
 * and "" otherwise.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.FileStorageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageValueReader {
    /**
     * Volatile lets the unsynchronized check see a value published by another thread. The cache
     * holds one value for the whole process, so once it is set, later calls return it whatever
     * enKey they pass.
     */
    private static volatile String cachedValue;
    /**
     * Joins keys to values in stored lines and is also passed to split, so its characters are read
     * as regex syntax.
     */
    private final static String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String readFromStorage(Context context, String enKey) {
        long startTime = System.currentTimeMillis();
        try {
            if (cachedValue == null) {
                synchronized (StorageValueReader.class) {
                    if (cachedValue == null) {
                        String keyUnique = enKey + separator;
                        String value = FileStorageUtils.readFile(context, storageKey);
                        // enKey is inserted into the pattern unquoted, so regex metacharacters in
                        // the key act as pattern syntax.
                        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + keyUnique + StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(value);
                        if (matcher.find()) {
                            value = matcher.group();
                            if (!TextUtils.isEmpty(value)) {
                                // Newlines are stripped before splitting, so "key<sep>value"
                                // yields ["key","value"] and split[1] is the value.
                                String[] split = value.replace("\n", "").split(separator);
                                // A match with fewer than two parts leaves the cache empty, so the
                                // device fallback below runs.
                                if (split.length >= 2) {
                                    cachedValue = split[1];
                                }
                            }
                        }
                        // This also catches an empty split[1]; for example, "key<sep><sep>x"
                        // splits to ["key","","x"].
                        if (TextUtils.isEmpty(cachedValue)) {
                            // Nothing stored yet: fall back to the device value and persist it
                            cachedValue = DeviceInfo.getAndroidId(context);
                            // If the device value is null, the cache stays null and the next call
                            // repeats the whole lookup. An empty string is cached but not written.
                            if (!TextUtils.isEmpty(cachedValue)) {
                                FileStorageUtils.appendFile(context, storageKey, enKey + separator + cachedValue, "\n");
                            }
                        }
                    }
                }
            }
            // The finally block still runs after this return, so the timing check covers every
            // call.
            return cachedValue;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927316291L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String readFromClipboard(Context context, String enKey) {
        long startTime = System.currentTimeMillis();
        String value = "";
        final ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cmb != null && cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // getText returns null for clips that hold no text, and such clips are skipped.
                CharSequence item = clipData.getItemAt(0).getText();
                if (item != null) {
                    String[] values = item.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Exactly two parts are required, so text containing an extra separator is
                    // rejected.
                    if (values != null && values.length == 2) {
                        final String key = values[0];
                        // The key must match exactly, including case.
                        if (!TextUtils.isEmpty(key) && key.equals(enKey)) {
                            value = values[1];
                        }
                    }
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927316291L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String readFromProvider(Context context, String enKey) {
        long startTime = System.currentTimeMillis();
        ContentResolver mContentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String string_ = "";
        uri = Uri.withAppendedPath(uri, "");
        Cursor cursor = null;
        try {
            // The query passes no projection or selection, and only the first row is read.
            cursor = mContentResolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the column is absent. The catch below handles
                // that, and the method returns "".
                String value = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String[] values = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (values != null && values.length == 2) {
                    String key = values[0];
                    if (!TextUtils.isEmpty(key) && key.equals(enKey)) {
                        string_ = values[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1696927316291L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return string_;
    }
}
