package com.telmeno.core.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The SDK's way to the Sensors Analytics client the app set up.
 */
public final class SensorsDataApi {

    private static final SensorsDataApi INSTANCE = new SensorsDataApi();

    private SensorsDataApi() {
    }

    public static SensorsDataApi getInstance() {
        return INSTANCE;
    }

    /** Sends one event with its properties through the Sensors client. */
    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
