/*
 * Each public report sends the same Sensors Data event, PermissionPage, with the screen step in
 * the "action" property and, for steps that have an answer, the answer in "granted". All of them
 * go through track, which builds the properties and sends them; the reports need no order among
 * themselves.
 */
package com.syvetor.basis.statistics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics of the permission screen: shown, the storage and phone-state answers, finished.
 */
public final class StatisticsReporter {

    static final String EVENT_PERMISSION = "PermissionPage";
    static final String KEY_ACTION = "action";
    static final String KEY_GRANTED = "granted";

    private StatisticsReporter() {
    }

    public static void reportShow() {
        track("show", null);
    }

    public static void reportPhoneStateShow() {
        track("phone_state_show", null);
    }

    public static void reportStorage(boolean granted) {
        track("storage", granted);
    }

    public static void reportPhoneState(boolean granted) {
        track("phone_state", granted);
    }

    public static void reportFinish(boolean granted) {
        track("finish", granted);
    }

    /**
     * granted is a boxed Boolean so that null can mean "no answer": reportShow and
     * reportPhoneStateShow pass null, and their events carry only the action.
     */
    private static void track(String action, Boolean granted) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(KEY_ACTION, action);
            if (granted != null) {
                properties.put(KEY_GRANTED, granted);
            }
        } catch (JSONException ignored) {
        }
        // Runs even if filling the properties threw, so the event still goes out with whatever
        // properties were set before the failure.
        SensorsDataAPI.sharedInstance().track(EVENT_PERMISSION, properties);
    }
}
