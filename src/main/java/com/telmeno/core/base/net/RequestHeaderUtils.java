package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

/**
 * The common request header: the parameters the app provides for every request
 * (its common-param provider), as a fresh object the caller may add to.
 */
public final class RequestHeaderUtils {

    private RequestHeaderUtils() {
    }

    public static JSONObject buildHeaders(Context context) {
        return NetJsonHelper.normalize(AdCoreConfig.getCommonParam());
    }
}
