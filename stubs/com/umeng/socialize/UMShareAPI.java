/*
 * Stand-in for Umeng Share's entry point (com.umeng.socialize.UMShareAPI). Umeng share and sign-in
 * (and the WeChat app it hands over to) can't be had here, so no sign-in takes place: every
 * getPlatformInfo call reports onStart and then that the user cancelled, unless a test's own call
 * has set an outcome first (setTestProfile / setTestError; resetTestOutcome goes back to cancel).
 * deleteOauth has no stored authorisation to remove and reports it done.
 * Listeners are called on the caller's thread, before the call returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    /** Test switch: the profile the next sign-ins complete with; null means the user cancels. */
    private static volatile Map<String, String> testProfile;
    /** Test switch: the error the next sign-ins fail with (set with setTestError). */
    private static volatile Throwable testError;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Throwable error = testError;
        Map<String, String> profile = testProfile;
        if (error != null) {
            listener.onError(platform, ACTION_GET_PROFILE, error);
        } else if (profile != null) {
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
        } else {
            listener.onCancel(platform, ACTION_GET_PROFILE);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    // ---- test switches (not part of Umeng's API) ----

    /** Later sign-ins complete with this profile (a copy of it). */
    public static void setTestProfile(Map<String, String> profile) {
        testError = null;
        testProfile = profile == null ? null : new HashMap<>(profile);
    }

    /** Later sign-ins fail with this error. */
    public static void setTestError(Throwable error) {
        testProfile = null;
        testError = error;
    }

    /** Later sign-ins are cancelled by the user again (the default). */
    public static void resetTestOutcome() {
        testProfile = null;
        testError = null;
    }
}
