/*
 * Opens each of the SDK's web pages (messages, feedback, privacy policy, user agreement,
 * permission, SDK and user-data lists) in whatever app handles a view intent, building the URL
 * from the configured host, the pages service and the page's name.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.base.net.NetHostConfig;
import com.telmeno.core.base.net.NetUrlHelper;

/**
 * Opens the SDK's own pages, which the SDK's server serves.
 */
public final class FunctionEntrance {

    /** The pages' service on the SDK's server. */
    private static final String PAGES = "pages";

    private FunctionEntrance() {
    }

    public static void launchInternalMessagePage(Context context) {
        openPage(context, "internal-message");
    }

    public static void launchFeedbackPage(Context context) {
        openPage(context, "feedback");
    }

    public static void launchPrivacyPolicyPage(Context context) {
        openPage(context, "privacy-policy");
    }

    public static void launchUserAgreementPage(Context context) {
        openPage(context, "user-agreement");
    }

    public static void launchPermissionListPage(Context context) {
        openPage(context, "permission-list");
    }

    public static void launchSdkListPage(Context context) {
        openPage(context, "sdk-list");
    }

    public static void launchUserDataListPage(Context context) {
        openPage(context, "user-data-list");
    }

    private static void openPage(Context context, String page) {
        String url = NetUrlHelper.buildUrl(NetHostConfig.getHost(), PAGES, page);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no app able to open the URL, the call just does nothing instead of crashing the
        // caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app on the device opens web pages
        }
    }
}
