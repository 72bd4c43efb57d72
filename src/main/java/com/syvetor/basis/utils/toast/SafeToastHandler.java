package com.syvetor.basis.utils.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a toast's internal handler so that a toast whose window token went away (Android 7.1)
 * is dropped instead of crashing the app.
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
