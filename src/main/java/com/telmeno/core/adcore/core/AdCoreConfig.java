package com.telmeno.core.adcore.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;

import org.json.JSONObject;

/**
 * The ad core's set-up: the app hands it its {@link AdCoreParams} once ({@link #init}); the loaders,
 * bid clients and statistics read the app context, ids and switches from here.
 */
public final class AdCoreConfig {
    private static final String TAG = "AdCoreConfig";
    private static final AdCoreConfig INSTANCE = new AdCoreConfig();

    private static volatile Application application;
    private static volatile AdCoreParams params;
    private static volatile RequestQueue requestQueue;
    private static volatile String rawConfigValue;
    private static final DeviceIdentifiers deviceIdentifiers = new DeviceIdentifiers();

    private AdCoreConfig() {
    }

    /**
     * Sets the core up for {@code app} with the app's params.
     */
    public static synchronized void init(Application app, AdCoreParams coreParams) {
        application = app;
        params = coreParams != null ? coreParams : AdCoreParams.builder().application(app).build();
    }

    public static AdCoreConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized(Application app) {
        return application != null && (app == null || application == app);
    }

    public static AdCoreParams getParams() {
        return params;
    }

    public static Application getApplication() {
        if (application == null && params != null) {
            application = params.getApplication();
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isTestMode() {
        return params != null && params.getNetMode() == AdCoreParams.NET_MODE_TEST;
    }

    public static String getProductId() {
        return params != null ? params.getProductId() : null;
    }

    public static String getAppId() {
        return params != null ? params.getAppId() : null;
    }

    public static String getAppKey() {
        return params != null ? params.getAppKey() : null;
    }

    public static String getBaseUrl() {
        return params != null ? params.getBaseUrl() : null;
    }

    public static String getChannel() {
        return params != null ? params.getChannel() : null;
    }

    public static String getChannel(Context context) {
        return getChannel();
    }

    public static boolean isAdStatisticsEnabled() {
        return params == null || params.isAdStatisticsEnabled();
    }

    /**
     * The app's common request parameters, as its provider builds them now.
     */
    public static JSONObject getCommonParam() {
        AdCoreParams.CommonParamProvider provider = params != null ? params.getCommonParamProvider() : null;
        JSONObject json = provider != null ? provider.getCommonParams() : null;
        return json != null ? json : new JSONObject();
    }

    /**
     * One Volley queue for the core's requests (bid notices, statistics).
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (AdCoreConfig.class) {
                if (requestQueue == null && getContext() != null) {
                    requestQueue = Volley.newRequestQueue(getContext());
                }
            }
        }
        return requestQueue;
    }

    public static DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    public static void setCdid(String cdid) {
        deviceIdentifiers.cdid = cdid;
    }

    /** The id the coin and config requests send: the id service's CDID ... */
    public static String getPrimaryId() {
        return deviceIdentifiers.getCdid();
    }

    /** ... or, while it is not known yet, the Android id. */
    public static String getFallbackId() {
        return getAndroidId();
    }

    /**
     * Authorises WeChat through the app's sign-in; the result code is 0 when it succeeded, -1 on an
     * error and -2 when the user cancelled.
     */
    public static void wxLoginAuthorize(Context context, IWxCallback callback) {
        unnamed.LoginManager.getInstance().loginWeixin(context, new unnamed.AuthCallbackAdapter() {
            @Override
            public void onResult(unnamed.AuthResult result) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(0));
            }

            @Override
            public void onError(String msg) {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-1));
            }

            @Override
            public void onComplete() {
                callback.onWxLoginAuthorizeResult(new WxLoginResult(-2));
            }
        });
    }

    /** Signs in with Alipay through the app's sign-in; a cancel is reported as a failure. */
    public static void aliLoginAuthorize(Activity activity, IAliCallback callback) {
        unnamed.LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onResult(AlipayAuthBean result) {
                callback.onLoginSuccessful(new com.telmeno.core.base.beans.ali.a());
            }

            @Override
            public void onError(String error) {
                callback.onLoginFailure(error);
            }

            @Override
            public void onComplete() {
                callback.onLoginFailure("");
            }
        });
    }

    /** The privacy screen's account log-out: the session is cleared, then the app's business service is told. */
    public static void logoutAccount(Activity activity) {
        unnamed.AccountManager.getInstance().clearSession();
        ComponentProvider.getInstance().getMainProvider().onLogout();
    }

    /**
     * The privacy screen's consent roll-back: the recorded consent is withdrawn.
     */
    public static void rollbackPrivacy(Activity activity) {
        com.syvetor.basis.utils.DeviceConfig.getInstance().clearPrivacyAgreed();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Version name of the installed package {@code packageName}, or null.
     */
    public static String getVersionName(String packageName) {
        Context context = getContext();
        if (context == null || packageName == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the config value the server pushed with a launch message.
     */
    public static void updateConfig(String configValue) {
        rawConfigValue = configValue;
        AdCoreParams.ConfigRefreshListener listener = params != null ? params.getConfigRefreshListener() : null;
        if (listener != null) {
            listener.onRefreshConfig();
        }
    }

    public static String getRawConfigValue() {
        return rawConfigValue;
    }

    /**
     * A config value as a number; throws {@link NumberFormatException} when it is none.
     */
    public static String convertConfigValue(String value) {
        if (value == null) {
            throw new NumberFormatException("null");
        }
        return String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Reports an event of the core to the log (the app's tracker takes its own events).
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        if (isDebug()) {
            Log.d(TAG, eventName + " " + properties);
        }
    }

    // ------------------------------------------------------------------ instance form

    public String getBaiduAppSid() {
        return params != null ? params.getBaiduAppSid() : null;
    }

    public boolean isEnabled() {
        return params == null || params.isInstallReminderEnabled();
    }

    public boolean isToastEnabled() {
        return params != null && params.isToastEnabled();
    }

    /**
     * The app's report parameter the ad statistics carry (its common parameters).
     */
    public String getReportParam() {
        return getCommonParam().toString();
    }

    /**
     * The core's own value the load statistics carry: its product and net mode.
     */
    public String getCoreStatsValue() {
        return params != null ? params.getProductId() + "_" + params.getNetMode() : null;
    }

    /**
     * Device ids the core has learnt (OAID from the system, CDID from the id service).
     */
    public static final class DeviceIdentifiers {
        private volatile String oaid;
        private volatile String cdid;

        public String getOaid() {
            return oaid;
        }

        public void setOaid(String oaid) {
            this.oaid = oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }
}
