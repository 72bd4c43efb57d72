package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides which recorded events are left out of the upload.
 */
public interface StatFilter {

    /** @return true to leave the event out */
    boolean shouldFilter(String eventName, JSONObject properties);
}
