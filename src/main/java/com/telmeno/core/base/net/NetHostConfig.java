package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.basis.net.ServerSwitcher;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The server the SDK's requests go to. It is the base URL the app sets up the ad core with;
 * without one it is this machine ({@link ServerSwitcher#DEFAULT_HOST}).
 */
public final class NetHostConfig {

    private NetHostConfig() {
    }

    public static String getHost() {
        String host = AdCoreConfig.getBaseUrl();
        return TextUtils.isEmpty(host) ? ServerSwitcher.DEFAULT_HOST : host;
    }
}
