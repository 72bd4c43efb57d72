/*
 * Reads and writes the device's settings and config switches as keys in one SharedPreferences
 * file. Each getter supplies a fixed default, so a key nobody has stored reads as that default;
 * keys with no setter here stay at their default until something else stores them. Setters use
 * apply, which updates the in-memory values at once and writes to disk later. The remaining
 * methods report device facts from Build, permission and notification checks and the process name.
 * Every preference-backed call needs the application context, since prefs() dereferences it
 * without a check.
 */
package com.syvetor.basis.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.net.NetIdentity;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The device's settings and the switches the app's configuration sets for it, kept in
 * SharedPreferences, plus the device facts the app asks about (process, notification and phone
 * permissions, model, device ids). Values no one has stored read as their defaults.
 */
public final class DeviceConfig {

    /**
     * Every key below lives in this one file; renaming it makes all stored values read as
     * defaults.
     */
    private static final String PREFS = "basis_device_config";

    /**
     * These strings are the on-disk key names: changing one loses its stored value, and the getter
     * falls back to its default.
     */
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_NEWS_ENABLED = "news_enabled";
    private static final String KEY_SCORE = "score";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_RESTRICTED = "restricted";
    private static final String KEY_REVIEW_MODE = "review_mode";
    private static final String KEY_DESTROY_AD = "destroy_ad";
    private static final String KEY_DEBUG_VERSION_CODE = "debug_version_code";
    private static final String KEY_CHANNEL_CODE = "channel_code";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PRIVATE_DID = "private_did";
    private static final String KEY_STATUS = "status";
    private static final String KEY_USER_CONFIG_LOCKED = "user_config_locked";
    private static final String KEY_RESUME_AD_ENABLED = "resume_ad_enabled";
    private static final String KEY_RESUME_AD_INTERVAL = "resume_ad_interval_seconds";
    private static final String KEY_GIFT_ENABLED = "gift_enabled";
    private static final String KEY_GIFT_FORCED = "gift_forced";
    private static final String KEY_GIFT_DISABLED = "gift_disabled";
    private static final String KEY_GIFT_REPORTED = "gift_reported";
    private static final String KEY_GIFT_AMOUNT = "gift_amount";
    private static final String KEY_WEEK = "times_week";
    private static final String KEY_WEEK_TIMES = "times_this_week";

    private static final DeviceConfig INSTANCE = new DeviceConfig();

    private DeviceConfig() {
    }

    public static DeviceConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call; the platform caches SharedPreferences per file name within a process,
     * so this returns the same object every time.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- privacy and switches

    public boolean isPrivacyAgreed() {
        return prefs().getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed() {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    /**
     * Writes false rather than removing the key; reads come out the same either way, because the
     * default is also false.
     */
    public void clearPrivacyAgreed() {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, false).apply();
    }

    public boolean isNewsEnabled() {
        // Defaults to true, so news stays on until it is turned off explicitly.
        return prefs().getBoolean(KEY_NEWS_ENABLED, true);
    }

    public void setNewsEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_NEWS_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public boolean isRestricted() {
        return prefs().getBoolean(KEY_RESTRICTED, false);
    }

    public boolean isReviewMode() {
        return prefs().getBoolean(KEY_REVIEW_MODE, false);
    }

    public boolean canDestroyAd() {
        // Unlike the other switches this one defaults to true: ads may be destroyed unless it is
        // stored as false.
        return prefs().getBoolean(KEY_DESTROY_AD, true);
    }

    public boolean isUserConfigLocked() {
        return prefs().getBoolean(KEY_USER_CONFIG_LOCKED, false);
    }

    public boolean isResumeAdEnabled() {
        return prefs().getBoolean(KEY_RESUME_AD_ENABLED, false);
    }

    /** Seconds in the background after which coming back shows the resume ad; negative: use the app's default. */
    public int getResumeAdIntervalSeconds() {
        // -1 is the sentinel for "not configured"; any negative value tells the caller to use its
        // own default interval.
        return prefs().getInt(KEY_RESUME_AD_INTERVAL, -1);
    }

    public String getScore() {
        return prefs().getString(KEY_SCORE, "");
    }

    public int getStatus() {
        return prefs().getInt(KEY_STATUS, 0);
    }

    public int getChannelCode() {
        return prefs().getInt(KEY_CHANNEL_CODE, 0);
    }

    /** The version code a debug build reports instead of its own (set from the debug menu); 0 when unset. */
    public int getDebugVersionCode() {
        // A value of 0 means no override has been set.
        return prefs().getInt(KEY_DEBUG_VERSION_CODE, 0);
    }

    public void setDebugVersionCode(int versionCode) {
        prefs().edit().putInt(KEY_DEBUG_VERSION_CODE, versionCode).apply();
    }

    // ---------------------------------------------------------------- gift

    public boolean isGiftEnabled() {
        return prefs().getBoolean(KEY_GIFT_ENABLED, false);
    }

    public boolean isGiftForced() {
        return prefs().getBoolean(KEY_GIFT_FORCED, false);
    }

    public boolean isGiftDisabled() {
        return prefs().getBoolean(KEY_GIFT_DISABLED, false);
    }

    public void setGiftReported(boolean reported) {
        prefs().edit().putBoolean(KEY_GIFT_REPORTED, reported).apply();
    }

    public void setGiftAmount(String amount) {
        prefs().edit().putString(KEY_GIFT_AMOUNT, amount).apply();
    }

    // ---------------------------------------------------------------- user and device

    public int getUserId() {
        // Reads 0 when no user id is stored.
        return prefs().getInt(KEY_USER_ID, 0);
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public String getDeviceId() {
        return NetIdentity.getDeviceId(AppContext.getContext());
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /** A random id this install keeps for itself. */
    public String getPrivateDid() {
        SharedPreferences prefs = prefs();
        String did = prefs.getString(KEY_PRIVATE_DID, null);
        // The id is generated on the first call and stored, so later calls return the same value
        // until the app's data is cleared.
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_PRIVATE_DID, did).apply();
        }
        return did;
    }

    /** An id built from the device's build properties (the same on every install on this device model and build). */
    public String getPseudoDid() {
        // The build fields are joined with no separator before encoding, so the result depends
        // only on the concatenated text.
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return KeyUtils.encode(fields);
    }

    public boolean isNotifyEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }

    /** True when the app may read the phone state (IMEI). */
    public boolean isImeiAllowed() {
        // True only when READ_PHONE_STATE is granted; denied or never requested both give false.
        return ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** True in the app's main process (the one named after the package). */
    public boolean isMainProcess() {
        Context context = AppContext.getContext();
        String processName = null;
        // From API 28, Application gives the process name directly; older versions scan the
        // running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = android.app.Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If the service or the process list is unavailable, processName stays null.
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
        }
        // An unknown name counts as the main process. A secondary process such as "<package>:push"
        // differs from the package name and gives false.
        return processName == null || processName.equals(context.getPackageName());
    }

    /** How many times the weekly counter was counted this week (weeks start on the locale's first day). */
    public static long getTimesThisWeek() {
        SharedPreferences prefs = prefs();
        Calendar now = Calendar.getInstance();
        // The week key is year and week number joined by "-", e.g. "Y-1" for the first week of
        // year Y.
        String week = now.get(Calendar.YEAR) + "-" + now.get(Calendar.WEEK_OF_YEAR);
        // A missing key, or one from an earlier week, means the stored count is stale, so 0 is
        // returned. The stored values are left unchanged.
        if (!week.equals(prefs.getString(KEY_WEEK, null))) {
            return 0L;
        }
        return prefs.getLong(KEY_WEEK_TIMES, 0L);
    }
}
