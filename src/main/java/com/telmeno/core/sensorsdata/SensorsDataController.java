package com.telmeno.core.sensorsdata;

import com.android.volley.Response;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * Sends the SDK's own Sensors records to the SDK's server.
 */
public final class SensorsDataController extends BaseNetController {

    /** Service name chosen in this code: the SDK's real server paths are hidden. */
    private static final String FUN_NAME = "sensors-data";
    /** Path of the report on that service. */
    private static final String REPORT_PATH = "report";

    private static volatile SensorsDataController instance;

    private SensorsDataController() {
        super(Utils.getApp());
    }

    public static SensorsDataController getInstance() {
        SensorsDataController controller = instance;
        if (controller == null) {
            synchronized (SensorsDataController.class) {
                controller = instance;
                if (controller == null) {
                    controller = new SensorsDataController();
                    instance = controller;
                }
            }
        }
        return controller;
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    /** Posts {@code data}; the answer's JSON goes to {@code listener}. */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(REPORT_PATH, data, listener, errorListener);
    }
}
