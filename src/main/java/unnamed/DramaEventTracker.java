/*
 * Builds analytics properties for drama membership-goods events and sends them through the Sensors
 * Data SDK. Each public tracker starts from buildDramaEvent, which takes base properties from
 * DramaEventTracker2 and adds a fixed entry. When goods are given, it also adds the product name
 * and commodity id. The tracker then adds its own keys and hands the object to sendEvent. Any
 * JSONException is swallowed, so a failed build sends no event and the caller is not told.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.model.UserData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaEventTracker {

    /**
     * payType goes in unchanged; with org.json, putting a null value removes the key instead of
     * storing null.
     */
    public static void trackDramaEvent(UserData.MemberInfo.MemberGoods selectedGoods, String payType) {
        try {
            JSONObject properties = buildDramaEvent(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Same flow as trackDramaEvent, but it adds one fixed pair and the caller's clickContent
     * instead of the pay type.
     */
    public static void trackDramaClick(UserData.MemberInfo.MemberGoods selectedGoods, String clickContent) {
        try {
            JSONObject properties = buildDramaEvent(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickContent);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Mirrors trackDramaClick with viewContent; only the fixed pair and the caller's value differ.
     */
    public static void trackDramaView(UserData.MemberInfo.MemberGoods selectedGoods, String viewContent) {
        try {
            JSONObject properties = buildDramaEvent(selectedGoods);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewContent);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * 构建基础的短剧事件属性
     */
    private static JSONObject buildDramaEvent(UserData.MemberInfo.MemberGoods selectedGoods) throws JSONException {

        JSONObject properties = DramaEventTracker2.buildBaseProperties(selectedGoods);

        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null goods still produce an event: only the base properties and the fixed entry are
        // sent, without product name or commodity id.
        if (selectedGoods != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.PRODUCT_NAME);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedGoods.commodityId);
        }
        return properties;
    }

    /**
     * 发送事件
     */
    private static void sendEvent(JSONObject properties) {
        // Every call here uses one fixed event-name expression, so the three trackers differ only
        // in the properties they add.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // Logging runs after track, so a debug build logs the same properties that were sent.
        if (AppContextHolder.isDebug()) {
            // 输出日志
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString()));
        }
    }
}
