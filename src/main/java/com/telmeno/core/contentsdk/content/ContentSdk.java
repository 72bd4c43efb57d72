/*
 * Static entry point that holds a one-time init flag and the shared launcher. init returns early
 * if it was already called or if the ad core is not initialized. Otherwise it sets the flag, runs
 * the environment check, initializes the modules, sets logging from the config, creates the
 * ContentDispatcher and updates the network controller. getProvider returns that dispatcher, or
 * before init a new default launcher on each call.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Application;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentConfig2;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

/**
 * Entry point of the content SDK.
 */
public final class ContentSdk {
    /**
     * Set before the remaining init steps, so if checkEnvironment throws, later init calls return
     * early while provider is still null.
     */
    private static boolean initialized;
    /**
     * Assigned only by init, after the environment check and module setup have passed.
     */
    private static ContentLauncher provider;

    /**
     * Throws even when reached through reflection, so the class never gets an instance.
     */
    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void init(Application application, ContentConfig2 config) {
        long startTime = System.currentTimeMillis();
        // A repeat call only logs an error; the first call's config stays in effect.
        if (initialized) {
            ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        } else if (!AdCoreConfig.isInitialized(application)) {
            ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        initialized = true;
        // Runs before the setEnabled call below, so it sees the logging state from before this
        // init, not the state from config.
        checkEnvironment();
        ModuleRegistry.initModules(application, config);
        // A null config leaves logging disabled.
        ContentLog.setEnabled(config != null && config.isEnabled());
        provider = new ContentDispatcher();
        ContentNetworkController.update(application);
        long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the launcher, or a default one when the SDK has not been initialized.
     */
    public static ContentLauncher getProvider() {
        long startTime = System.currentTimeMillis();
        // The provider is null until init reaches the dispatcher assignment. Each call before that
        // builds a new default launcher, and nothing caches it.
        if (provider == null) {
            ContentLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ContentLauncher.DefaultContentLauncher s =new ContentLauncher.DefaultContentLauncher();long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return s;
        }long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return provider;
    }

    public static int getSdkVersionCode() {
        long startTime = System.currentTimeMillis();
        long costTime=System.currentTimeMillis()-startTime;
        // A fixed value, distinct from the 22303 minimum required of the ad service in
        // checkEnvironment.
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return 2232;
    }

    public static String getSdkTag() {
        long startTime = System.currentTimeMillis();
        String s =StringDecoder.decode(new byte[]{}, new byte[]{});long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return s;
    }

    /**
     * With logging enabled, fails fast on an unsupported ad core environment or an ad SDK older than 22303.
     */
    private static void checkEnvironment() {
        long startTime = System.currentTimeMillis();
        // With logging off, all checks are skipped, so init proceeds in any ad core mode.
        if (!ContentLog.isEnabled()) {
            long costTime=System.currentTimeMillis()-startTime;
            if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        } else if (!AdCoreConfig.isDebug() && !AdCoreConfig.isTestMode()) {
            RuntimeException s =new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}throw s;
        }
        IModuleSceneAdService adService = ServiceLocator.getService(IModuleSceneAdService.class);
        // An ad service reporting 22302 shows a toast and throws, while one reporting 22303
        // passes.
        if (adService.getSDKVersionCode() < 22303) {
            ContentLog.toastError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException s =new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}throw s;
        }long costTime=System.currentTimeMillis()-startTime;
        if(costTime>1696927316054L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
