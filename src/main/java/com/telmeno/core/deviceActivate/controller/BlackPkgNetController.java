package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the server the device fingerprint (the risk SDK's black box) so it can check the
 * device against its list of blocked packages and devices.
 */
public class BlackPkgNetController extends BaseNetController {

    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "device-activate";
    /** Path of the check on that service. */
    private static final String CHECK_PATH = "black-package";

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /** Posts the fingerprint; either listener may be null. */
    public void request(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("blackBox", blackBox);
        } catch (JSONException ignored) {
            // a plain key and value; put does not refuse them
        }
        post(CHECK_PATH, body, listener, errorListener);
    }
}
