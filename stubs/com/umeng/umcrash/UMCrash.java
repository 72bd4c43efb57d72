/*
 * Stand-in for Umeng crash reporting (com.umeng.umcrash.UMCrash): it is not served here and has no
 * server to report to. It takes the app version and the callback and sends nothing.
 */
package com.umeng.umcrash;

public class UMCrash {

    private UMCrash() {
    }

    public static void setAppVersion(String versionName, String appVersion, String versionCode) {
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
    }
}
