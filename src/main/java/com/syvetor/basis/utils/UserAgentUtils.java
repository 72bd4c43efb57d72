/*
 * Returns the WebView default user agent, falls back to the JVM's http.agent property, and never
 * returns null.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * The device's web user agent.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    public static String getUserAgent() {
        String ua = null;
        Context context = AppContext.getContext();
        if (context != null) {
            // Any failure here is swallowed so the fallback runs instead.
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(ua)) {
            ua = System.getProperty("http.agent");
        }
        // Empty when neither source gives a value.
        return ua == null ? "" : ua;
    }
}
