package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The application context and the small context checks the app makes (network, activity state,
 * installed WeChat, the permission-settings guide).
 */
public final class AppContext {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppContext() {
    }

    /** The running Application. */
    public static Application getApplication() {
        return Utils.getApp();
    }

    /** The application context. */
    public static Context getContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    /** Where the app's requests come from: this app's package. */
    public static String getFrom() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    /** True when the context is an activity that is neither finishing nor destroyed (or a non-activity context). */
    public static boolean isActivityAvailable(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** True when a connected network is present. */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isConnected();
    }

    /** True when WeChat is installed. */
    public static boolean isWechatInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tells the user a permission was denied for good and offers the app's settings page.
     *
     * @param finishOnCancel finish the activity when the user declines
     */
    public static void showPermissionGuide(final Activity activity, String message, final boolean finishOnCancel) {
        if (!isActivityAvailable(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnCancel) {
                        activity.finish();
                    }
                })
                .show();
    }
}
