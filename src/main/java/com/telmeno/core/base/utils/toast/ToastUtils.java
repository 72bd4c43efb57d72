/*
 * Shows a short or long toast, and when called off the main thread posts it to the main looper.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast from any thread, with the application context.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    /** @param longDuration true for {@link Toast#LENGTH_LONG} */
    public static void show(Context context, String text, boolean longDuration) {
        // A null context or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context, when there is one, keeps the toast from holding on to an
        // activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable showIt = () -> Toast.makeText(appContext, text, duration).show();
        // On the main thread the toast shows at once; from any other thread it waits its turn on
        // the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showIt.run();
        } else {
            MAIN.post(showIt);
        }
    }
}
