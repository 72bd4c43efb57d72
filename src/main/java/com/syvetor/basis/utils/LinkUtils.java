package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link outside the app's own screens.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    /**
     * Opens the URL with whatever handles it; {@code title} (may be null) goes with it as the page title.
     *
     * @return false when the URL is empty or nothing can open it
     */
    public static boolean openUrl(String url, String title) {
        Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        return IntentLauncher.startActivity(context, intent);
    }
}
