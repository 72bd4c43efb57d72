package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.EncryptUtils;
import com.syvetor.basis.utils.KeyUtils;
import com.syvetor.basis.utils.SystemUtils;
import com.telmeno.core.base.net.NetUrlHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Who the app is to its server and where that server is: the host (from {@link ServerSwitcher}'s
 * setting, this machine by default), request URLs, the device id, the base params every request
 * carries, and the encoding and signing of request bodies.
 */
public final class NetIdentity {

    private static final String PREFS = "basis_net_identity";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_APP_GROUP = "app_group";
    private static final String KEY_DUAL_GROUP = "dual_group";
    /** Android ids that many devices share; they can't tell devices apart. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static volatile String deviceId;

    private NetIdentity() {
    }

    // ---------------------------------------------------------------- host and URLs

    /** The server's scheme and host, e.g. http://127.0.0.1. */
    public static String getHost(Context context) {
        return ServerSwitcher.getInstance().getServer();
    }

    /** host/serviceName/funName on the current server. */
    public static String getUrl(String funName, String serviceName, boolean isTest) {
        return getUrl(getHost(AppContext.getContext()), funName, serviceName, isTest);
    }

    /** host/serviceName/funName on the given host; empty parts are left out. */
    public static String getUrl(String host, String funName, String serviceName, boolean isTest) {
        return NetUrlHelper.buildUrl(host, serviceName, funName);
    }

    /** The app's own path segment on the server: its package name. */
    public static String getProductPath(Context context) {
        return context.getPackageName();
    }

    /** Debug builds talk to the test environment. */
    public static boolean isTestEnvironment() {
        return AppContextHolder.isDebug();
    }

    /** A release build pointed at a server other than the default one is on a pre-release server. */
    public static boolean isPreEnvironment() {
        return !isTestEnvironment() && ServerSwitcher.getInstance().isSwitched();
    }

    // ---------------------------------------------------------------- identity

    /** A stable id for this device: its Android id, or a random id kept on the device. */
    public static String getDeviceId(Context context) {
        String id = deviceId;
        if (id != null) {
            return id;
        }
        synchronized (NetIdentity.class) {
            if (deviceId != null) {
                return deviceId;
            }
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            if (TextUtils.isEmpty(androidId) || SHARED_ANDROID_ID.equals(androidId)) {
                SharedPreferences prefs = prefs(context);
                androidId = prefs.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(androidId)) {
                    androidId = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString(KEY_DEVICE_ID, androidId).apply();
                }
            }
            deviceId = androidId;
            return androidId;
        }
    }

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserId(Context context) {
        int userId = DeviceConfig.getInstance().getUserId();
        return userId > 0 ? String.valueOf(userId) : "";
    }

    /** The user group the server sorts this install into; the default group until one is set. */
    public static String getAppGroup(Context context) {
        return prefs(context).getString(KEY_APP_GROUP, SystemUtils.getDefaultGroup(context));
    }

    /** The second (A/B) group, "" when none. */
    public static String getDualGroup() {
        Context context = AppContext.getContext();
        return context == null ? "" : prefs(context).getString(KEY_DUAL_GROUP, "");
    }

    /** What this install tells the server about itself, for the debug panel. */
    public static Map<String, Object> getIdentityInfo(Context context) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("host", getHost(context));
        info.put("deviceId", getDeviceId(context));
        info.put("userId", getUserId(context));
        info.put("appGroup", getAppGroup(context));
        info.put("dualGroup", getDualGroup());
        info.put("testEnvironment", isTestEnvironment());
        info.put("preEnvironment", isPreEnvironment());
        return info;
    }

    /** Forgets what was worked out about the install so it is read again (after a server or channel switch). */
    public static void reset() {
        synchronized (NetIdentity.class) {
            deviceId = null;
        }
    }

    // ---------------------------------------------------------------- params and bodies

    /** The params every request carries: device, app and user. */
    public static JSONObject getBaseParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", getDeviceId(context));
            params.put("userId", getUserId(context));
            params.put("platform", "android");
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("sdkInt", Build.VERSION.SDK_INT);
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("packageName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("versionName", info.versionName);
                params.put("versionCode", info.versionCode);
            } catch (Exception ignored) {
            }
            params.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return params;
    }

    /**
     * The request body for the params: plain JSON in the test environment, otherwise the JSON encrypted
     * with {@link EncryptUtils#encrypt(byte[], int)} and Base64-encoded.
     */
    public static String encodeParams(JSONObject params, boolean isTest) {
        String json = params == null ? "{}" : params.toString();
        if (isTest) {
            return json;
        }
        byte[] encrypted = EncryptUtils.encrypt(json.getBytes(StandardCharsets.UTF_8), EncryptUtils.DEFAULT_TYPE);
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** Adds a timestamp and a signature (MD5 over the params and the timestamp) to the params. */
    public static JSONObject signParams(JSONObject params, Context context) {
        JSONObject signed = params == null ? new JSONObject() : params;
        try {
            long time = System.currentTimeMillis();
            signed.put("signTime", time);
            signed.put("sign", KeyUtils.encode(signed.toString() + getDeviceId(context) + time));
        } catch (JSONException ignored) {
        }
        return signed;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
