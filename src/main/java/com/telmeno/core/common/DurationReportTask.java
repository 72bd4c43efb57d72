package com.telmeno.core.common;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.statistics.StatisticsReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records how long the app was used this time and how many ads it showed today.
 */
public class DurationReportTask implements Runnable {

    /** Event recorded with the session's duration. */
    public static final String EVENT_APP_DURATION = "app_duration";

    private final long sessionDuration;
    private final int dayShowCount;

    /**
     * @param sessionDuration how long the app was used, in milliseconds
     * @param dayShowCount    ads shown today
     */
    public DurationReportTask(long sessionDuration, int dayShowCount) {
        this.sessionDuration = sessionDuration;
        this.dayShowCount = dayShowCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("duration", sessionDuration);
            properties.put("dayShowCount", dayShowCount);
        } catch (JSONException ignored) {
            // plain keys and numbers; put does not refuse them
        }
        StatisticsReporter.getInstance(Utils.getApp()).report(EVENT_APP_DURATION, properties);
    }
}
