package com.telmeno.core.base.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetJsonHelper {

    private NetJsonHelper() {
    }

    /**
     * A copy of the JSON that later changes to the original do not reach; null (or text that
     * does not parse back) gives an empty object.
     */
    public static JSONObject normalize(JSONObject json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
