package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;

/**
 * 应用启动参数，交给 SDK 的 preInit / init。
 */
public class AppInitParams {

    /**
     * 应用的主界面。
     */
    public Class<? extends Activity> mainActivityClass;
}
