package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatEventManager;
import unnamed.StatFilterFactory;
import unnamed.StatRecorder;

/**
 * Entry of the SDK's statistics: events recorded here are filtered, cached and uploaded in
 * batches ({@link StatEventManager}).
 */
public final class StatisticsReporter {

    /** Event recorded for an ad that failed, see {@link #report(int, String, String, String, String)}. */
    public static final String EVENT_AD_ERROR = "ad_error";

    private static volatile StatisticsReporter instance;

    private final StatRecorder recorder;

    private StatisticsReporter(Context context) {
        StatEventManager manager = StatEventManager.getInstance(context);
        manager.registerFilter(new StatFilterFactory().createFilter());
        this.recorder = manager;
    }

    public static StatisticsReporter getInstance(Context context) {
        StatisticsReporter reporter = instance;
        if (reporter == null) {
            synchronized (StatisticsReporter.class) {
                reporter = instance;
                if (reporter == null) {
                    Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    reporter = new StatisticsReporter(appContext);
                    instance = reporter;
                }
            }
        }
        return reporter;
    }

    /** Records the event named {@code eventName}, without properties; nothing for an empty name. */
    public static void report(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        getInstance(Utils.getApp()).report(eventName, new JSONObject());
    }

    public void report(String eventName, JSONObject properties) {
        recorder.recordEvent(eventName, properties != null ? properties : new JSONObject());
    }

    /**
     * Records that an ad failed: {@code type} says where (1 a native ad's error, 3 a position
     * that failed), then the ad source, the position, the page and the failure's message.
     */
    public void report(int type, String sourceId, String positionId, String pageName, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("type", type);
            properties.put("sourceId", sourceId);
            properties.put("positionId", positionId);
            properties.put("pageName", pageName);
            properties.put("message", message);
        } catch (JSONException ignored) {
            // the keys are plain strings; put does not refuse them
        }
        report(EVENT_AD_ERROR, properties);
    }
}
