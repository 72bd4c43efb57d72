/*
 * Builds analytics events and sends them either through the SensorsDataApi client or through
 * StatisticsReporter. Callers start with newEvent, which returns an EventBuilder that
 * AdRequestHelper has already filled with common properties. They chain putProperty, applyConfig
 * and applySceneConfig to add more, then call send or sendToStatistics. send goes through
 * reportEvent, which creates the shared static client lazily on first use. Each method also times
 * itself and prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.LogTextUtils;
import com.telmeno.core.sensorsdata.SensorsDataApi;
import com.telmeno.core.statistics.StatisticsReporter;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点助手类
 */

public final class SensorsTracker {
    /**
     * Shared by all events and set lazily in reportEvent, so it stays null until the first send.
     */
    private static SensorsDataApi sensorsClient;
    private static final String tagName = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    /**
     * 新建事件
     * @param eventName 事件名称
     */
    public static EventBuilder newEvent(String eventName) {
        long time_now = System.currentTimeMillis();
        // The constructor already adds the common properties, so the returned builder is ready for
        // chaining.
        EventBuilder bui = new EventBuilder(eventName);
        long r_te = System.currentTimeMillis() - time_now;
        if(r_te > 1696927322018l) {
            System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return bui;
    }

    /**
     * Collects properties into one JSONObject. Every mutator returns this same builder so that
     * calls chain, and the class has no locking of its own.
     */
    public static class EventBuilder {
        private final String eventName;
        private final JSONObject properties;

        EventBuilder(String eventName) {
            this.eventName = eventName;
            properties = new JSONObject();
            // Runs after properties exists, so AdRequestHelper can add entries through this
            // instance. Those entries come before any caller-supplied ones, which replace them if
            // they use the same key.
            AdRequestHelper.addCommonProperties(this);
        }

        public EventBuilder putProperty(String key, Object value) {
            long time_now = System.currentTimeMillis();
            // An empty or null key, or a null value, is skipped without error and the builder is
            // returned unchanged, so optional fields can be passed without checks.
            if (TextUtils.isEmpty(key) || value == null) {
                long r_te = System.currentTimeMillis() - time_now;
                if(r_te > 1696927322018l) {
                    System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            // JSONObject.put throws JSONException for values it cannot store, such as a NaN
            // Double. The error is logged and that property is dropped, and the chain continues.
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                ContentLog.error(e);
            }
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322018l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder applyConfig(ContentConfig config) {
            long time_now = System.currentTimeMillis();
            // A null config is allowed and leaves the properties as they are.
            if (config == null) {
                long r_te = System.currentTimeMillis() - time_now;
                if(r_te > 1696927322018l) {
                    System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            // AdRequestHelper copies the content-level fields into this builder, so the set of
            // keys added is decided there.
            AdRequestHelper.addContentProperties(this, config);
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322018l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public EventBuilder applySceneConfig(SceneConfig config) {
            long time_now = System.currentTimeMillis();
            // As in applyConfig, null does nothing; otherwise AdRequestHelper adds the scene-level
            // fields.
            if(config == null) {
                long r_te = System.currentTimeMillis() - time_now;
                if(r_te > 1696927322018l) {
                    System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return this;
            }
            AdRequestHelper.addSceneProperties(this, config);
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322018l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 通过神策客户端发送事件
         *
         * @see #newEvent(String)
         * @see #sendToStatistics()
         */
        public void send() {
            long time_now = System.currentTimeMillis();
            // The properties are turned into a string only when logging is on, so with logging off
            // this check is the only added cost.
            if (ContentLog.isEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .append(eventName).append(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .append(properties.toString())
                        .append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                ContentLog.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), LogTextUtils.format(sb.toString()));
            }
            // Sending does not clear the properties, so calling send twice reports the same event
            // twice with the same data.
            reportEvent(eventName, properties);
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322018l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 通过statistics模块发送事件
         */
        public void sendToStatistics() {
            long time_now = System.currentTimeMillis();
            if (ContentLog.isEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .append(eventName).append(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .append(properties.toString())
                        .append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                ContentLog.debug(StringDecoder.decrypt(new byte[]{}, new byte[]{}), LogTextUtils.format(sb.toString()));
            }
            // Unlike send, this path bypasses the Sensors client and gets a reporter for the
            // context held by AdCoreConfig.
            StatisticsReporter.getInstance(AdCoreConfig.getContext()).report(eventName, properties);
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322018l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }



    }

    private static void reportEvent(String eventName, JSONObject properties) {
        long time_now = System.currentTimeMillis();
        // Double-checked lazy creation. The outer check avoids locking once the client exists, and
        // the inner check stops two threads that both passed the outer one from each assigning it.
        if (sensorsClient == null) {
            synchronized (SensorsTracker.class) {

                if (sensorsClient == null) {
                    sensorsClient = SensorsDataApi.getInstance();
                }
            }
        }
        // Runs on the caller's thread and hands the builder's JSONObject to the client directly.
        sensorsClient.track(eventName, properties);
        long r_te = System.currentTimeMillis() - time_now;
        if(r_te > 1696927322018l) {
            System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
