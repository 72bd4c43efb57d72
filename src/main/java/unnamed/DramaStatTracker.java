/*
 * Reports short-drama interactions (show, click, search and vote) through Sensors Analytics. Each
 * track method gets user-state properties from buildDramaProperties, adds one of the EVENT_
 * constants and a second decoded value, adds any event-specific fields, and passes the object to
 * send. That method reports every event under one name and also logs it in debug builds. Unlike
 * the playback tracker it adds no goods or usage-count fields, and its base depends only on the
 * cached UserData. A JSONException during building is caught, and that event is then not sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.drama.datacenter.DramaDataCenter;
import com.syvetor.drama.model.UserData;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短剧统计埋点管理器
 */
public class DramaStatTracker {

    // 事件类型
    private static final int EVENT_SHOW = 1;
    private static final int EVENT_CLICK = 2;
    private static final int EVENT_SEARCH = 3;
    private static final int EVENT_VOTE = 4;


    /**
     * 展示
     */
    public static void trackShow() {
        try {
            JSONObject properties = buildDramaProperties();
            // The EVENT_SHOW code is what tells this event apart from the others sent under the
            // same event name.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EVENT_SHOW);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(properties);
        } catch (JSONException ignored) {
            // ignore
        }
    }

    /**
     * 点击
     */
    public static void trackClick() {
        try {
            JSONObject properties = buildDramaProperties();
            // This is the same as trackShow except for the EVENT_CLICK code.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EVENT_CLICK);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 点击搜索
     *
     * @param searchText 搜索内容
     * @param entrance   入口
     */
    public static void trackSearch(String searchText, String entrance) {
        try {
            JSONObject properties = buildDramaProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EVENT_SEARCH);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The search text and entrance are stored unchecked, and a null value removes its key
            // instead of storing null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchText);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entrance);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 投票
     *
     * @param listId   榜单ID
     * @param listName 榜单名称
     * @param voteNum  投票数
     */
    public static void trackVote(String listId, String listName, int voteNum) {
        try {
            JSONObject properties = buildDramaProperties();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EVENT_VOTE);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The list id and name go in as given; voteNum is always written because it is a
            // primitive int, so 0 is sent as 0.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), listName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), voteNum);
            send(properties);
        } catch (JSONException e) {
            // ignore
        }
    }

    /**
     * 构建短剧属性
     */
    private static JSONObject buildDramaProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        
        // The cache can be null, for example before any user data is loaded. The object then holds
        // only the fields the caller adds.
        UserData userData = DramaDataCenter.Companion.getInstance().loadCache();
        if (userData != null) {
            // 当前票数
            int currMovieTicket = userData.currMovieTicket;
            // The ticket count is written whenever cached data exists, even when it is 0.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currMovieTicket);
            
            // 余额
            if (userData.balanceInfo != null) {
                // The balance is included only when balanceInfo is present; otherwise the key is
                // absent rather than 0.
                double balance = userData.balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
            }
            
            if (userData.userStatisticalData != null) {
                // dataTime is added only when the statistics object exists.
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userData.userStatisticalData.dataTime);
            }
        }
        
        return properties;
    }

    /**
     * 发送埋点
     */
    private static void send(JSONObject properties) {
        // All four events share this event name; their EVENT_ code separates them.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);

        // In debug builds the formatted JSON is also written to the log, after the event has been
        // handed to the SDK.
        if (AppContextHolder.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            JsonUtils.formatJson(properties.toString()));
        }
    }
}
