package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands the SDK's events on to the app's own analytics service, when it set one.
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private volatile IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    /** The app's analytics service; null for none. */
    public void setThirdPartyStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
        IThirdPartyStatistics target = statistics;
        if (target != null) {
            target.execUpload(context, eventName, properties);
        }
    }
}
