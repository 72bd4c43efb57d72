package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppInitParams;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.content.ContentSdk;

import unnamed.ConfigManager2;
import unnamed.ImageLoaderHelper;

/**
 * The program's Application: creates and registers the app's services, then runs the app-start
 * chain (ConfigManager2: MMKV, Umeng, the lifecycle monitor, the ad core's set-up, crash reporting
 * once privacy is agreed), the image loader and the content SDK.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ARouter.init(this);
        AppServices.register(this, LaunchActivity.class);
        ComponentProvider.getInstance().getTrackProvider().init(this);
        ConfigManager2.getInstance().init();
        ConfigManager2.getInstance().start(new AppInitParams());
        ImageLoaderHelper.initImageLoader(this);
        ContentSdk.init(this, ContentConfig2.builder().build());
    }
}
