package com.syvetor.main.services;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.ISdkProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppInitParams;
import com.syvetor.basis.componentprovider.syh.bean.SdkInitConfig;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.syhsdk.SdkBuildConfig;
import com.syvetor.syhsdk.SdkManager;
import com.telmeno.core.BuildConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdSourceManager;

import unnamed.AppConfig;
import unnamed.ChannelReader;

/**
 * 广告 SDK 的初始化：预初始化（隐私协议同意前）只把 SdkManager 建好的参数交给广告核心；
 * 初始化（同意后）再让广告核心认识的每个广告源各自初始化。预初始化模式与调试设备 id
 * 也由广告 SDK 的模块服务（{@link SceneAdService}）读出。
 */
public class SdkProvider implements ISdkProvider {

    private static final String TAG = "SdkProvider";

    private volatile boolean preInitMode = true;
    private volatile String debugDeviceId;

    @Override
    public void setPreInitMode(Application application, boolean preInit) {
        this.preInitMode = preInit;
    }

    /**
     * Sets the ad core up with the params SdkManager builds (once per process).
     */
    @Override
    public void preInit(Application application, AppInitParams params) {
        if (!AdCoreConfig.isInitialized(application)) {
            SdkInitConfig config = new SdkInitConfig();
            config.debugMode = AppContextHolder.isDebug();
            config.productId = AppConfig.PRODUCT_ID;
            config.channelId = ChannelReader.getChannel(application);
            AdCoreConfig.init(application, SdkManager.getInstance().buildSdk(config));
        }
    }

    /**
     * Pre-initialises if that has not happened, then initialises every ad source the core knows.
     */
    @Override
    public void init(Application application, AppInitParams params) {
        preInit(application, params);
        AdSourceManager sources = AdSourceManager.getInstance();
        for (String name : sources.getAdSourceNames()) {
            sources.getAdSource(name).init(application, AdCoreConfig.getParams());
        }
    }

    @Override
    public void setDebugDeviceId(String deviceId) {
        this.debugDeviceId = deviceId;
    }

    /**
     * The ad SDK's version, sent with every analytics event.
     */
    @Override
    public String getPrimaryProperty() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The SDK build's version code, sent with every analytics event.
     */
    @Override
    public String getSecondaryProperty() {
        return String.valueOf(SdkBuildConfig.VERSION_CODE);
    }

    /**
     * Asks the server for the configuration again (the debug menu calls it after switching the
     * channel); the code says nothing of what the test configuration id selects, so it goes to the log.
     */
    @Override
    public void apply(int configId, Object extra, Object callback) {
        LogUtils.info(TAG, "test configuration " + configId);
        ComponentProvider.getInstance().getConfigProvider().refresh();
    }

    boolean isPreInitMode() {
        return preInitMode;
    }

    String getDebugDeviceId() {
        return debugDeviceId;
    }

}
