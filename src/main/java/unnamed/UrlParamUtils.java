/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in place by a regex substitution on the URL text, and the rest are appended through
 * Uri.Builder. The original URL is parsed once to decide which path each key takes, then parsed
 * again after the rewrites to do the appending.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlParamUtils {
    public static String addQueryParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> missingParams = new HashMap<>();
        // A null params map throws NullPointerException here.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            // A key present with an empty value, as in "a=", counts as missing, so it is appended
            // and the URL then carries that key twice.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                missingParams.put(key, entry.getValue());
            } else {
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }
        // HashMap iteration order decides the order of the appended parameters; Uri.Builder
        // percent-encodes both keys and values.
        if (missingParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : missingParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceQueryParam(String url, String key, String value) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // Key and value are inserted into the pattern and replacement unescaped, so regex
            // metacharacters in the key, or '$' and '\' in the value, change what is matched or
            // substituted.
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}), key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
