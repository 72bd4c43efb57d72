/*
 * buildUrl starts from the host (empty when null) and appends the service name and then the path,
 * each through append, which puts a single slash at each join.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

/**
 * Joins a host, a service (function) name and a path into one URL.
 */
public final class NetUrlHelper {

    private NetUrlHelper() {
    }

    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        append(url, funName);
        append(url, path);
        return url.toString();
    }

    private static void append(StringBuilder url, String part) {
        // Null or empty parts are skipped, so they add no stray slash.
        if (TextUtils.isEmpty(part)) {
            return;
        }
        boolean endsWithSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean startsWithSlash = part.charAt(0) == '/';
        if (endsWithSlash && startsWithSlash) {
            url.append(part, 1, part.length());
        } else if (!endsWithSlash && !startsWithSlash && url.length() > 0) {
            url.append('/').append(part);
        } else {
            url.append(part);
        }
    }
}
