package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * The ad SDK module's settings as the other modules see them.
 */
public interface IModuleSceneAdService {

    /** 0 for the production servers, otherwise the test servers. */
    int getNetMode();

    int getSDKVersionCode();

    int getAppVersionCode();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getMidInfoDeviceId();

    boolean isDebug();

    String getPrdId();

    Application getApplication();

    List<String> getFilterUploadEventList();
}
