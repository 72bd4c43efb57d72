package com.syvetor.main.services;

import android.app.Application;

import com.syvetor.basis.utils.DeviceConfig;
import com.telmeno.core.BuildConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.Collections;
import java.util.List;

import unnamed.DeviceInfo;

/**
 * 广告 SDK 模块在其它模块眼中的设置：取自广告核心的参数（AdCoreConfig）与 SDK 的初始化状态
 * （{@link SdkProvider}）。
 */
public class SceneAdService implements IModuleSceneAdService {

    private final Application application;
    private final SdkProvider sdkProvider;

    public SceneAdService(Application application, SdkProvider sdkProvider) {
        this.application = application;
        this.sdkProvider = sdkProvider;
    }

    /**
     * The ad core's net mode (AdCoreParams.NET_MODE_*); the release servers until the core is set up.
     */
    @Override
    public int getNetMode() {
        AdCoreParams params = AdCoreConfig.getParams();
        return params != null ? params.getNetMode() : AdCoreParams.NET_MODE_RELEASE;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * The version code the app reports: a debug build may report the one the debug menu set.
     */
    @Override
    public int getAppVersionCode() {
        int debugVersion = isDebug() ? DeviceConfig.getInstance().getDebugVersionCode() : 0;
        return debugVersion > 0 ? debugVersion : DeviceInfo.getVersionCode(application);
    }

    @Override
    public boolean isOnlyPreInit() {
        return sdkProvider.isPreInitMode();
    }

    /**
     * The app sets no switch that keeps the SDK from the Android id (its params have none).
     */
    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    /**
     * The device id the app handed the SDK for debugging; null otherwise.
     */
    @Override
    public String getMidInfoDeviceId() {
        return sdkProvider.getDebugDeviceId();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public String getPrdId() {
        return AdCoreConfig.getProductId();
    }

    @Override
    public Application getApplication() {
        Application app = AdCoreConfig.getApplication();
        return app != null ? app : application;
    }

    /**
     * The events the SDK leaves out of its uploads: the app configures none.
     */
    @Override
    public List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }
}
