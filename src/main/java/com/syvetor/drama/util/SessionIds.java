/*
 * Makes a fresh random UUID string for each playback session id.
 */
package com.syvetor.drama.util;

import java.util.UUID;

/**
 * 播放会话 id
 */
public class SessionIds {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
