package com.telmeno.core.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * Where the SDK hands its events to the app's own analytics service; nothing in this tree sets
 * one, so the events end here.
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String eventName, JSONObject properties) {
    }
}
