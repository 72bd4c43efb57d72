package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from any context (a new task when the context is not an activity).
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** @return false when nothing could be started */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.error("IntentLauncher", e);
            return false;
        }
    }
}
