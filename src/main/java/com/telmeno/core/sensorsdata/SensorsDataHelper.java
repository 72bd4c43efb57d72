package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Values the SDK's events carry next to the Sensors ones.
 */
public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /** The Sensors client's preset properties (device, app, OS). */
    public static JSONObject getPresetValue() {
        JSONObject preset = SensorsDataAPI.sharedInstance().getPresetProperties();
        return preset != null ? preset : new JSONObject();
    }

    /** The screen's width in its natural orientation, from the size seen at {@code rotation}. */
    public static int resolveScreenWidth(int rotation, int width, int height) {
        return isQuarterTurn(rotation) ? height : width;
    }

    /** The screen's height in its natural orientation, from the size seen at {@code rotation}. */
    public static int resolveScreenHeight(int rotation, int width, int height) {
        return isQuarterTurn(rotation) ? width : height;
    }

    private static boolean isQuarterTurn(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /** The ROM's build name. */
    public static String getRomInfo() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /** Copies every key of {@code from} into {@code into}, replacing what is there. */
    public static void mergeJson(JSONObject from, JSONObject into) {
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // a key JSON refuses is left out
            }
        }
    }
}
