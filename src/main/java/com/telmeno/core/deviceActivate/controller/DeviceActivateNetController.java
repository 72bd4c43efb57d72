package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the device's activation events (the ad behaviour the SDK measures) to the server.
 */
public class DeviceActivateNetController extends BaseNetController {

    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "device-activate";
    /** Path of the event report on that service. */
    private static final String EVENT_PATH = "event";

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /** Posts one event: its type and the value measured for it. */
    public void reportEvent(int type, String value, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("value", value);
        } catch (JSONException ignored) {
            // plain keys and values; put does not refuse them
        }
        post(EVENT_PATH, body, listener, errorListener);
    }
}
