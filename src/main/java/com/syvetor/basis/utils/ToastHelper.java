package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.Toast;

import com.telmeno.core.base.utils.toast.ToastUtils;

/**
 * Toasts, shown on the main thread whichever thread asks.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /** Shows a short toast; empty text shows nothing. */
    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
