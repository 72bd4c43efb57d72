/*
 * Sends two kinds of search analytics events through the Sensors Data SDK. Both trackers call
 * buildEvent with a numeric type and a name: 1 for the simple event, 2 for the detailed one. They
 * then add their own string fields and pass the object to sendEvent. A JSONException drops the
 * event silently.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * success is a String, not a boolean, so it is stored as text in the properties.
     */
    public static void trackSimpleEvent(String searchKeyword, String entrance, String success) {
        try {
            JSONObject properties = buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Carries two more fields than trackSimpleEvent: the search type and the search location.
     */
    public static void trackDetailedEvent(String searchKeyword, String entrance, String searchType, String searchLocation) {
        try {
            JSONObject properties = buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeyword);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchLocation);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }


    /**
     * Puts the event name, the numeric type and one fixed pair into a fresh JSONObject; eventType
     * is stored as an int, so it stays numeric in the payload.
     */
    private static JSONObject buildEvent(int eventType, String eventName) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }


    /**
     * Every event from this class is tracked under one fixed event name; the kinds differ only in
     * the properties built above.
     */
    private static void sendEvent(JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // Only debug builds format and log the payload, so release builds skip the JSON
        // formatting.
        if (AppContextHolder.isDebug()) {
            // 输出日志
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }

}
