package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.syvetor.basis.net.NetIdentity;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * The server the SDK's requests go to. It is the base URL the app sets up the ad core with;
 * without one it is the app's own server ({@link NetIdentity#getHost}: this machine unless switched).
 */
public final class NetHostConfig {

    private NetHostConfig() {
    }

    public static String getHost() {
        String host = AdCoreConfig.getBaseUrl();
        return TextUtils.isEmpty(host) ? NetIdentity.getHost(AdCoreConfig.getContext()) : host;
    }
}
