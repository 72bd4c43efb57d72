/*
 * Builds the ad core's AdCoreParams once and caches it in a process-wide singleton. buildSdk first
 * turns the caller's LogConfig into enabled log categories. It then assembles the params from the
 * application, network environment, channel, app name and product id. It also wires callbacks that
 * refresh the config provider and supply base request params. Later calls return the cached
 * instance and ignore their argument.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.LogConfig;
import com.syvetor.basis.componentprovider.syh.bean.SdkInitConfig;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AdExtraConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.ChannelChecker;
import unnamed.NatureCheckerImpl;

/**
 * 描述：SDK初始化相关的入口管理类
 */
public class SdkManager {
    /**
     * Read from SingletonHolder when this class initialises, so getInstance returns the same
     * object on every call.
     */
    private final static SdkManager inst = SingletonHolder.INSTANCE;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return inst;
    }

    /**
     * Null until the first buildSdk call, then returned by every later call.
     */
    private AdCoreParams sdkInstance = null;

    public AdCoreParams buildSdk(SdkInitConfig sdkInfo) {
        if (sdkInstance == null) {
            // Log categories are applied only on the first build, before the params are assembled.
            LogConfigManager.getInstance().setEnabledConfigs(toLogConfigs(sdkInfo.logConfig));
            // Net mode picks test first, then pre, else release. channel is called twice: first
            // with ChannelReader's value, later with sdkInfo.channelId.
            sdkInstance = AdCoreParams.builder()
                    .application(AppContext.getApplication())
                    .debug(sdkInfo.debugMode)
                    .netMode(NetIdentity.isTestEnvironment() ? AdCoreParams.NET_MODE_TEST : NetIdentity.isPreEnvironment() ? AdCoreParams.NET_MODE_PRE : AdCoreParams.NET_MODE_RELEASE)
                    .channel(ChannelReader.getChannel(AppContext.getContext()))
                    .displayName(AppContext.getContext().getResources().getString(R.string.app_name))
                    .configRefreshListener(() -> {
                        // Config refresh callback delegates to the shared config provider.
                        refreshConfig();
                    })
                    .commonParamProvider(() -> buildUploadParams())
                    .productId(sdkInfo.productId)
                    .thirdPartyStatistics(AdStatistics.class)
                    .natureChecker(new NatureCheckerImpl())
                    .fileLogEnabled(AppContextHolder.isDebug())
                    .channel(sdkInfo.channelId)
                    .build()
            ;
        }
        return sdkInstance;
    }

    /**
     * Static helpers, so the lambdas passed to the builder do not depend on instance state.
     */
    private static void refreshConfig() {
        ComponentProvider.getInstance().getConfigProvider().refresh();
    }

    private static JSONObject buildUploadParams() {
        return NetIdentity.getBaseParams(AppContext.getContext());
    }

    /**
     * A null config falls back to exactly AD_LOAD and AD_SOURCE. Otherwise each true flag adds its
     * category in a fixed order, so a config with only isAdLoad and isPush true gives [AD_LOAD,
     * PUSH], and one with every flag false gives an empty array.
     */
    private LogConfigE[] toLogConfigs(LogConfig logConfig) {
        if (logConfig == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }
        List<LogConfigE> logList = new ArrayList<>();
        if (logConfig.isUserTag()) {
            logList.add(LogConfigE.USER_TAG);
        }
        if (logConfig.isAdStatUploadTag()) {
            logList.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (logConfig.isAdStatistLog()) {
            logList.add(LogConfigE.AD_STATIST_LOG);
        }
        if (logConfig.isRecordAdShowCount()) {
            logList.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (logConfig.isAdLoad()) {
            logList.add(LogConfigE.AD_LOAD);
        }
        if (logConfig.isHighEcpm()) {
            logList.add(LogConfigE.HIGH_ECPM);
        }
        if (logConfig.isNetRequest()) {
            logList.add(LogConfigE.NET_REQUEST);
        }
        if (logConfig.isInnerSensorsData()) {
            logList.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (logConfig.isWindControl()) {
            logList.add(LogConfigE.WIND_CONTROL);
        }
        if (logConfig.isBehavior()) {
            logList.add(LogConfigE.BEHAVIOR);
        }
        if (logConfig.isAdSource()) {
            logList.add(LogConfigE.AD_SOURCE);
        }
        if (logConfig.isPush()) {
            logList.add(LogConfigE.PUSH);
        }
        if (logConfig.isAdLoaderIntercept()) {
            logList.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return logList.toArray(new LogConfigE[0]);
    }

    /**
     * INSTANCE is created when this nested class is initialised, which happens as SdkManager's
     * inst field is set.
     */
    private static class SingletonHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

}
