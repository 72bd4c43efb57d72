/*
 * Stand-in for the Baidu ad SDK's landing-page activity (com.baidu.mobads.sdk), which can't be had here.
 * Only the lock-screen setting is called; it is dropped, as there is no landing page to show.
 */
package com.baidu.mobads.sdk.api;

public class AppActivity {

    public static void canLpShowWhenLocked(boolean show) {
    }
}
