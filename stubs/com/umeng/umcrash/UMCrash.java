/*
 * Stand-in for Umeng crash reporting (com.umeng.umcrash.UMCrash): it is not served here and has no
 * server to report to. It records what the code hands it (the app version and the callback) so
 * that a test can read them back; it sends nothing.
 */
package com.umeng.umcrash;

public class UMCrash {

    private static volatile String versionName;
    private static volatile String appVersion;
    private static volatile String versionCode;
    private static volatile UMCrashCallback callback;

    private UMCrash() {
    }

    public static void setAppVersion(String versionName, String appVersion, String versionCode) {
        UMCrash.versionName = versionName;
        UMCrash.appVersion = appVersion;
        UMCrash.versionCode = versionCode;
    }

    public static void registerUMCrashCallback(UMCrashCallback callback) {
        UMCrash.callback = callback;
    }

    // ---- read-back for tests (not part of Umeng's API) ----

    public static String getRecordedVersionName() {
        return versionName;
    }

    public static String getRecordedAppVersion() {
        return appVersion;
    }

    public static String getRecordedVersionCode() {
        return versionCode;
    }

    public static UMCrashCallback getRecordedCallback() {
        return callback;
    }
}
