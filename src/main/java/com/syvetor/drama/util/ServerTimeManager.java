/*
 * Estimates the server's current time from one reported server timestamp and the device clock,
 * through a shared instance.
 */
package com.syvetor.drama.util;

/**
 * 服务器时间：记录服务器时间与本机时间的差值，按本机时钟推算当前服务器时间
 */
public class ServerTimeManager {

    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    private volatile long offset;

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    public void setServerTime(long serverTime) {
        // Example: a server time of 5000 with a device time of 3000 gives an offset of 2000. Until
        // this runs, the offset is 0 and getServerTime returns plain device time.
        offset = serverTime - System.currentTimeMillis();
    }

    public long getServerTime() {
        return System.currentTimeMillis() + offset;
    }
}
