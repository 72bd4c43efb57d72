/*
 * Gathers a snapshot of the app's and the SDK's setup into two lists, one describing the app and
 * one of pass/fail status lines. init fills fresh lists from the package manager, the build,
 * AdCoreConfig and AdSourceManager. Only at the end does it swap both in, and the getters return
 * whatever the last init stored. The getters give empty lists until init has run.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks how the SDK is set up in the app: {@link #getInfoItems()} describes the app and the
 * SDK's settings, {@link #getStatusItems()} lists each ad network's state and each permission
 * the app asks for, failed ones with {@link CheckItem#STATUS_FAILED}.
 */
public final class CheckManager {

    private static final CheckManager INSTANCE = new CheckManager();

    /**
     * Volatile and replaced whole, so readers on other threads see either the old list or a
     * complete new one, never a half-filled one.
     */
    private volatile List<CheckItem> infoItems = Collections.emptyList();
    private volatile List<CheckItem> statusItems = Collections.emptyList();

    private CheckManager() {
    }

    public static CheckManager getInstance() {
        return INSTANCE;
    }

    /** Runs the checks for the app {@code activity} belongs to. */
    public void init(Activity activity) {
        List<CheckItem> info = new ArrayList<>();
        List<CheckItem> status = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        info.add(new CheckItem("package", packageName, CheckItem.STATUS_OK));
        // Stays null when the package lookup fails; the version line and the permission lines
        // below depend on it.
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup error is recorded as a failed line in the info list, not thrown.
            info.add(new CheckItem("package info", String.valueOf(e.getMessage()), CheckItem.STATUS_FAILED));
        }
        if (packageInfo != null) {
            // The version name is followed by the version code in brackets, e.g. 2.1 (21).
            info.add(new CheckItem("version", packageInfo.versionName + " (" + packageInfo.versionCode + ")",
                    CheckItem.STATUS_OK));
        }
        ApplicationInfo appInfo = activity.getApplicationInfo();
        info.add(new CheckItem("targetSdkVersion", String.valueOf(appInfo.targetSdkVersion), CheckItem.STATUS_OK));
        // FLAG_DEBUGGABLE is tested as a bit in the flags mask and shown as true or false.
        info.add(new CheckItem("debuggable",
                String.valueOf((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0), CheckItem.STATUS_OK));
        info.add(new CheckItem("device", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE,
                CheckItem.STATUS_OK));
        info.add(new CheckItem("productId", String.valueOf(AdCoreConfig.getProductId()), CheckItem.STATUS_OK));
        info.add(new CheckItem("appId", String.valueOf(AdCoreConfig.getAppId()), CheckItem.STATUS_OK));
        info.add(new CheckItem("channel", String.valueOf(AdCoreConfig.getChannel()), CheckItem.STATUS_OK));
        info.add(new CheckItem("debug", String.valueOf(AdCoreConfig.isDebug()), CheckItem.STATUS_OK));

        boolean initialized = AdCoreConfig.isInitialized(activity.getApplication());
        // An ad core that is not initialized gives a failed status line.
        status.add(new CheckItem("ad core initialized", String.valueOf(initialized),
                initialized ? CheckItem.STATUS_OK : CheckItem.STATUS_FAILED));
        AdSourceManager sources = AdSourceManager.getInstance();
        for (String name : sources.getAdSourceNames()) {
            AdSource source = sources.getAdSource(name);
            // A name with no source behind it counts as not ready and is listed as failed.
            boolean ready = source != null && source.isReady();
            status.add(new CheckItem(name, ready ? "ready" : "not ready",
                    ready ? CheckItem.STATUS_OK : CheckItem.STATUS_FAILED));
        }
        // requestedPermissions is null when the app asks for none; then no permission lines are
        // added.
        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (String permission : packageInfo.requestedPermissions) {
                // Each requested permission gets one line; e.g. three permissions with one denied
                // give three lines, one of them failed.
                boolean granted = pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
                status.add(new CheckItem(permission, granted ? "granted" : "not granted",
                        granted ? CheckItem.STATUS_OK : CheckItem.STATUS_FAILED));
            }
        }
        // Both lists become read-only before they are published, so callers cannot change the
        // shared snapshot.
        infoItems = Collections.unmodifiableList(info);
        statusItems = Collections.unmodifiableList(status);
    }

    public List<CheckItem> getInfoItems() {
        return infoItems;
    }

    public List<CheckItem> getStatusItems() {
        return statusItems;
    }
}
