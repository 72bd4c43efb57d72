/*
 * Stand-in for Alipay's sign-in task (com.alipay.sdk.app.AuthTask). The Alipay SDK and the Alipay
 * app it hands over to can't be had here, so no sign-in takes place: authV2 answers that the user
 * cancelled (resultStatus "6001", an empty result), unless a test's own call has set the answer
 * first with setTestResult (resetTestResult goes back to cancel). The answer is a map of
 * resultStatus / result / memo, the form Alipay's answer takes.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    /** Test switch: the answer later authV2 calls give; null means the user cancels. */
    private static volatile Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = testResult;
        if (result != null) {
            return new HashMap<>(result);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "");
        return cancelled;
    }

    // ---- test switches (not part of Alipay's API) ----

    /** Later authV2 calls answer with (a copy of) this map. */
    public static void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    /** Later authV2 calls answer that the user cancelled again (the default). */
    public static void resetTestResult() {
        testResult = null;
    }
}
