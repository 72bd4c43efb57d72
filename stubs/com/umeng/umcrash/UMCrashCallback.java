/*
 * Stand-in for Umeng's crash callback (com.umeng.umcrash.UMCrashCallback): Umeng crash reporting is
 * not served here (see UMCrash). The string it returns is what Umeng would attach to a crash report.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
