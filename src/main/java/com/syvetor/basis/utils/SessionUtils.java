package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The signed-in session and the analytics session: the session id the server handed out, the
 * properties sent with the user's analytics events, and web pages joined to the same analytics.
 */
public final class SessionUtils {

    private static final String PREFS = "basis_session";
    private static final String KEY_SESSION_ID = "session_id";

    private static volatile String sessionId;

    private SessionUtils() {
    }

    /** Loads the stored session. */
    public static void init(Application app) {
        sessionId = prefs(app).getString(KEY_SESSION_ID, null);
    }

    public static void setSessionId(String id) {
        sessionId = id;
        Context context = AppContext.getContext();
        if (context != null) {
            prefs(context).edit().putString(KEY_SESSION_ID, id).apply();
        }
    }

    /** Ends the session (sign-out). */
    public static void clear() {
        sessionId = null;
        Context context = AppContext.getContext();
        if (context != null) {
            prefs(context).edit().remove(KEY_SESSION_ID).apply();
        }
    }

    /**
     * Adds properties to the analytics: with {@code everyEvent} they go with every event the app
     * sends (super properties), otherwise onto the user's profile.
     */
    public static void putProperties(JSONObject properties, boolean everyEvent) {
        if (properties == null) {
            return;
        }
        if (everyEvent) {
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }

    /** Lets the web view's pages send their analytics through the app's session. */
    public static void bindWebView(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, false);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
