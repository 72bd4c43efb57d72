/*
 * Holds the values the app hands the ad core at setup: server mode, ids, switches, listeners and
 * hook classes. The nested Builder creates one instance up front and each of its methods writes a
 * field straight into that instance. The interfaces declared here let the core pull the app's
 * common request parameters as JSON and ask the app to reload its config. After building, only
 * userId can still be changed from outside through its public setter.
 */
package com.telmeno.core.adcore.core;

import android.app.Application;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.PrejudgeNatureCallback;
import unnamed.StatusListener;

/**
 * What the app tells the ad core when it sets it up ({@link AdCoreConfig#init}): its ids, switches
 * and hooks. Built with {@link #builder()}.
 */
public class AdCoreParams {
    private Application application;
    private boolean debug;
    /**
     * Defaults to NET_MODE_RELEASE (1) when the builder's netMode is never called; the constant is
     * static, so it is already set when this instance field is initialized.
     */
    private int netMode = NET_MODE_RELEASE;
    private String productId;
    private String appId;
    private String appKey;
    private String channel;
    private String displayName;
    private String userId;
    private String baiduAppSid;
    private String baseUrl;
    private String cdidAppKey;
    private StatusListener cdidStatusListener;
    private Class<?> launchActivityClass;
    private Class<?> runnableFilterClass;
    private boolean fileLogEnabled;
    /**
     * These two switches default to true; debug, fileLogEnabled and toastEnabled default to false,
     * and every reference field defaults to null.
     */
    private boolean adStatisticsEnabled = true;
    private boolean installReminderEnabled = true;
    private boolean toastEnabled;
    private CommonParamProvider commonParamProvider;
    private ConfigRefreshListener configRefreshListener;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatistics;
    private PrejudgeNatureCallback natureChecker;

    /** Server of the test environment. */
    public static final int NET_MODE_TEST = 0;
    /** Server of the release environment. */
    public static final int NET_MODE_RELEASE = 1;
    /** Server of the pre-release environment. */
    public static final int NET_MODE_PRE = 2;

    public static Builder builder() {
        return new Builder();
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getProductId() {
        return productId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Writes into the instance the builder returned, so every holder of that object sees the new
     * id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCdidAppKey() {
        return cdidAppKey;
    }

    public StatusListener getCdidStatusListener() {
        return cdidStatusListener;
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public Class<?> getRunnableFilterClass() {
        return runnableFilterClass;
    }

    public boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public boolean isAdStatisticsEnabled() {
        return adStatisticsEnabled;
    }

    public boolean isInstallReminderEnabled() {
        return installReminderEnabled;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public CommonParamProvider getCommonParamProvider() {
        return commonParamProvider;
    }

    public ConfigRefreshListener getConfigRefreshListener() {
        return configRefreshListener;
    }

    /** The app's analytics service that the SDK's events are also handed to; null for none. */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatistics() {
        return thirdPartyStatistics;
    }

    /** Decides whether the device came through the natural channel once the activation answers; null for none. */
    public PrejudgeNatureCallback getNatureChecker() {
        return natureChecker;
    }

    /**
     * Hands the core the common request parameters of the app.
     */
    public interface CommonParamProvider {
        JSONObject getCommonParams();
    }

    /**
     * Told when the core wants the app to fetch its config again.
     */
    public interface ConfigRefreshListener {
        void onRefreshConfig();
    }

    public static class Builder {
        /**
         * Created once per Builder, so all of its setter calls write into the same object.
         */
        private final AdCoreParams params = new AdCoreParams();

        public Builder application(Application application) {
            params.application = application;
            return this;
        }

        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        /**
         * Any int is stored as given; nothing checks it against NET_MODE_TEST, NET_MODE_RELEASE or
         * NET_MODE_PRE.
         */
        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder productId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder displayName(String displayName) {
            params.displayName = displayName;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            params.baseUrl = baseUrl;
            return this;
        }

        public Builder fileLogEnabled(boolean enabled) {
            params.fileLogEnabled = enabled;
            return this;
        }

        public Builder commonParamProvider(CommonParamProvider provider) {
            params.commonParamProvider = provider;
            return this;
        }

        public Builder configRefreshListener(ConfigRefreshListener listener) {
            params.configRefreshListener = listener;
            return this;
        }

        public Builder thirdPartyStatistics(Class<? extends IThirdPartyStatistics> statistics) {
            params.thirdPartyStatistics = statistics;
            return this;
        }

        public Builder natureChecker(PrejudgeNatureCallback checker) {
            params.natureChecker = checker;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy: a second build() gives the same
         * object, and setter calls made after build() still change it.
         */
        public AdCoreParams build() {
            return params;
        }
    }
}
