/*
 * Stand-in for Shuzilm's device-id SDK (cn.shuzilm.core.Main). The SDK is not served here and has
 * no server to ask, so it hands back an empty id: getQueryID passes "" to the listener, on the
 * caller's thread, before it returns. init and setConfig have nothing to set up.
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {

    private static final String EMPTY_QUERY_ID = "";

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int type, Listener listener) {
        if (listener != null) {
            listener.handler(EMPTY_QUERY_ID);
        }
    }
}
