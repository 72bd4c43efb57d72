/*
 * Stand-in for Alipay's sign-in task (com.alipay.sdk.app.AuthTask). The Alipay SDK and the Alipay
 * app it hands over to can't be had here, so no sign-in takes place: authV2 answers that the user
 * cancelled (resultStatus "6001", an empty result), as a map of resultStatus / result / memo, the
 * form Alipay's answer takes.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "");
        return cancelled;
    }
}
