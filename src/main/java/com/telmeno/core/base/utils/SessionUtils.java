package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * One id per run of the app, shared by the events it records.
 */
public final class SessionUtils {

    private static volatile String sessionId;

    private SessionUtils() {
    }

    public static String getSessionId() {
        String id = sessionId;
        if (id == null) {
            synchronized (SessionUtils.class) {
                id = sessionId;
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sessionId = id;
                }
            }
        }
        return id;
    }
}
