package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Brings the app to the front through its launcher entry (starting it if it is not running).
 */
public final class ProcessLauncher {

    private ProcessLauncher() {
    }

    public static boolean launch(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return IntentLauncher.startActivity(context, intent);
    }
}
