/*
 * Shows a video ad's tip text as a long toast through one process-wide instance. Each show cancels
 * the previous toast first, so this class has at most one toast of its own on screen.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The tip shown while a full-screen video ad plays (the position's video tips text).
 */
public final class VideoTipsManager {
    private static volatile VideoTipsManager instance;

    private final Context context;
    private Toast toast;

    private VideoTipsManager(Context context) {
        // Keeping the application context stops the singleton from holding an activity; the given
        // context is used only if that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static VideoTipsManager getInstance(Context context) {
        // Double-checked locking on the volatile field; the context passed on later calls is
        // ignored.
        if (instance == null) {
            synchronized (VideoTipsManager.class) {
                if (instance == null) {
                    instance = new VideoTipsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shows {@code tips}; nothing when it is empty.
     */
    public void showTips(String tips) {
        // Cancelling before the empty check means an empty tip still clears the tip shown before.
        hideTips();
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
        toast.show();
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
