package com.syvetor.basis.componentprovider.syh;

import android.app.Application;

import com.syvetor.basis.componentprovider.syh.bean.AppInitParams;

/**
 * 广告 SDK 的初始化。
 */
public interface ISdkProvider {

    /**
     * Before the privacy policy is agreed the SDK only pre-initialises.
     */
    void setPreInitMode(Application application, boolean preInit);

    void preInit(Application application, AppInitParams params);

    void init(Application application, AppInitParams params);

    void setDebugDeviceId(String deviceId);

    /**
     * Super properties the app adds to its analytics events.
     */
    String getPrimaryProperty();

    String getSecondaryProperty();

    /**
     * Applies the test configuration {@code configId} (debug menu); callers pass null for both
     * other arguments and nothing in the code says what they carry.
     */
    void apply(int configId, Object extra, Object callback);
}
