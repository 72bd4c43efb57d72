/*
 * Turns a JSON object whose values are RSA-encrypted strings into readable data. parseConfig walks
 * every top-level key, decrypts each non-empty value with decryptConfig using the shared key
 * field, and passes the plaintext to parseItems, which reads four string fields into a list stored
 * under that key. saveConfig does the same decryption only when AdCoreConfig reports debug mode.
 * In that case it replaces each encrypted value with its parsed JSON object and logs the combined
 * text. All methods are static, and the only state they share is the key field.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigParser {
    /**
     * Decoded once when the class loads and passed to RSAUtils.decryptByPrivate on every
     * decryptConfig call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Map<String, List<String>> parseConfig(String json) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> result = new HashMap<>();
        // Null or empty input returns an empty map, never null.
        if (TextUtils.isEmpty(json)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encrypted = object.optString(key);
                // A key whose value is empty, or whose value decrypts to empty text, still maps to
                // an empty list rather than being left out.
                List<String> items = new ArrayList<>();
                if (!TextUtils.isEmpty(encrypted)) {
                    String decrypted = decryptConfig(encrypted);
                    if (!TextUtils.isEmpty(decrypted)) {
                        items.addAll(parseItems(decrypted));
                    }
                }
                result.put(key, items);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String decryptConfig(String encrypted) {
        long startTime = System.currentTimeMillis();
        String decrypted = RSAUtils.decryptByPrivate(encrypted, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }

    // Collects four fields of a decrypted entry in a fixed order
    private static List<String> parseItems(String json) {
        long startTime = System.currentTimeMillis();
        // If the decrypted text is not a JSON object, the exception is caught and an empty list is
        // returned. Otherwise the list always holds exactly four entries in a fixed order, with ""
        // for any missing field. For example, an object holding only the second field yields ["",
        // value, "", ""].
        List<String> items = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            String first = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String second = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String third = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourth = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            items.add(first);
            items.add(second);
            items.add(third);
            items.add(fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    public static void saveConfig(String json) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode the method returns at once and has no effect. Its only output is the
        // log line near the end.
        if (!AdCoreConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(json)) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315462L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String encrypted = object.optString(key);
                if (!TextUtils.isEmpty(encrypted)) {
                    String decrypted = decryptConfig(encrypted);
                    // The encrypted string is overwritten in place with its parsed object, so the
                    // logged text shows the decrypted structure. Unlike parseConfig, a single
                    // entry that is not valid JSON sends control to the catch and discards every
                    // entry.
                    object.put(key, new JSONObject(decrypted));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After any parse failure, the text that gets logged is an empty object, "{}".
            object = new JSONObject();
        }
        String decryptedJson = object.toString();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + decryptedJson);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315462L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
