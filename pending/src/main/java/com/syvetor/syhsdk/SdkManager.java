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
import com.telmeno.core.adcore.core.c;
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.g;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ChannelInfo;
import unnamed.ChannelChecker;
import unnamed.NatureCheckerImpl;

/**
 * 描述：SDK初始化相关的入口管理类
 */
public class SdkManager {
    private final static SdkManager inst = SingletonHolder.INSTANCE;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return inst;
    }

    private i sdkInstance = null;

    public i buildSdk(SdkInitConfig sdkInfo) {
        if (sdkInstance == null) {
            sdkInstance = i.N()
                    .a(sdkInfo.debugMode)
                    .a(NetIdentity.isTestEnvironment() ? 0 : NetIdentity.isPreEnvironment() ? 2 : 1)
                    .a(AppConfig.configM)
                    .b(AppConfig.configY)
                    .c(AppConfig.configZ)
                    .d(AppConfig.configZ)
                    .Q(AppConfig.configAUpper)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(AppConfig.configPUpper)
                    .p(ChannelInfo.getChannel(AppContext.getContext()))
                    .u(AppConfig.configAo)
                    .b(AppConfig.configIntAp)
                    .c(AppConfig.configA)
                    .s(AppContext.getContext().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        refreshConfig();
                    })
                    .g(AppConfig.configCUpper)
                    .h(AppConfig.configDUpper)
                    .v(AppConfig.configB3)
                    .a((c) () -> buildUploadParams())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .aj(AppContext.getContext().getResources().getString(R.string.app_name))
                    .h(false)
                    .G(AppConfig.configOUpper)
                    .A(AppConfig.configW2)
                    .B(AppConfig.configX2)
                    .H(AppConfig.configY2)
                    .j(AppConfig.configZ2)
                    .k(AppConfig.configAa)
                    .l(AppConfig.configAb)
                    .K(AppConfig.configAc)
                    .L(AppConfig.configAd)
                    .M(AppConfig.configAe)
                    .P(AppConfig.configAf)
                    .O(AppConfig.configAg)
                    .ai(AppConfig.configAh)
                    .ah(AppConfig.configAi)
                    .C(AppConfig.configAj)
                    .f(AppConfig.configKUpper)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppConfig.configAk)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(sdkInfo.productId)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .i(AppContextHolder.get())
                    .b(true)
                    .a(AdStatistics.class)
                    .k(AdExtraConfig.getExtraId())
                    .f(AdExtraConfig.isEnabled() ? 1 : 0)
                    .g(0)
                    .c(AdExtraConfig.getExtraValue())
                    .a(new NatureCheckerImpl())
                    .p(sdkInfo.channelId)
                    .Z(ChannelChecker.getChannelTag(AppContext.getContext()))
                    .Y(ChannelChecker.getCheckResult())
                    .a(ChannelChecker.getChecker())
                    .a(toLogConfigs(sdkInfo.logConfig))
                    .a()
            ;
        }
        return sdkInstance;
    }

    private static void refreshConfig() {
        ComponentProvider.Holder.get().getConfigProvider().refresh();
    }

    private static JSONObject buildUploadParams() {
        return NetIdentity.buildCommonParams(AppContext.getContext(), false, !g.a().c());
    }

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

    private static class SingletonHolder {
        private static final SdkManager INSTANCE = new SdkManager();
    }

}
