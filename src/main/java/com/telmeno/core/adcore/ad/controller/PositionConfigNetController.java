package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the ad server for the config of one ad position: its answer is the position's
 * {@link com.telmeno.core.adcore.ad.data.PositionConfigBean} as JSON.
 */
public class PositionConfigNetController extends BaseNetController {

    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "ad-position";
    /** Path of the config on that service. */
    private static final String CONFIG_PATH = "config";

    public PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /** Posts the position id. */
    public void request(String positionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", positionId);
        } catch (JSONException ignored) {
            // a plain key and value; put does not refuse them
        }
        post(CONFIG_PATH, body, listener, errorListener);
    }
}
