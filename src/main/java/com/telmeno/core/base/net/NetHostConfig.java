package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The server the SDK's requests go to. It is the base URL the app sets up the ad core with;
 * without one it is this machine.
 */
public final class NetHostConfig {

    /** Used when the app has not set a server: this machine. */
    public static final String DEFAULT_HOST = "http://127.0.0.1";

    private NetHostConfig() {
    }

    public static String getHost() {
        String host = AdCoreConfig.getBaseUrl();
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }
}
