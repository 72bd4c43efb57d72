/*
 * Sends a single analytics event through the Sensors Data SDK for one of three integer codes from
 * EventKeys2.Codes. reportEvent turns the code into a decoded string value, puts it into a
 * one-entry JSON object and passes it to trackEvent. trackEvent tracks the object under a decoded
 * event name and, in debug builds only, also logs the formatted JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** 神策工具类 */
public class AnalyticsReporter {

    /** 事件 */
    public static void reportEvent(int event) {
        // The value stays empty for any code other than 0, 1 or 2, so an unknown code reports
        // nothing.
        String value = "";
        switch (event) {
            case EventKeys2.Codes.codeZero:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case EventKeys2.Codes.codeOne:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case EventKeys2.Codes.codeTwo:
                value = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // Nothing is tracked when the value is empty, whether from an unknown code or from a
        // decoded string that comes out empty.
        if(!TextUtils.isEmpty(value)){
            // A JSONException from put is swallowed, so the event is silently dropped and
            // trackEvent is not called.
            try {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                trackEvent(object);
            }catch (JSONException ignore){}
        }
    }

    private static void trackEvent(JSONObject object){
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        // The payload is formatted and logged only in debug builds; release builds only track.
        if (AppContextHolder.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        }
    }
}
