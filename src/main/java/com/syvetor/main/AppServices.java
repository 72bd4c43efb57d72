/*
 * Builds the service implementations and registers them in two registries: ComponentProvider for
 * the app's own interfaces and ServiceLocator for the core library's. Some instances are shared
 * across registrations. One UserService answers both as user service and as session holder, and it
 * also backs SdkUserService. One SdkSettings serves both settings interfaces, and the SdkProvider
 * is both registered and passed to SceneAdService. The business service and the message service
 * are each initialised with the application before they are registered.
 */
package com.syvetor.main;

import android.app.Activity;
import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.IGiftListener;
import com.syvetor.basis.componentprovider.account.ISessionHolder;
import com.syvetor.basis.componentprovider.account.IUserService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.main.IMainService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.IAdProvider;
import com.syvetor.basis.componentprovider.syh.IConfigProvider;
import com.syvetor.basis.componentprovider.syh.IDeviceProvider;
import com.syvetor.basis.componentprovider.syh.ILaunchProvider;
import com.syvetor.basis.componentprovider.syh.IPrivacyProvider;
import com.syvetor.basis.componentprovider.syh.ISdkProvider;
import com.syvetor.basis.componentprovider.syh.ISettingsProvider;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.ITrackProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IContentService;
import com.syvetor.basis.componentprovider.thridggsdk.IDramaService;
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.main.services.AccountService;
import com.syvetor.main.services.AdProvider;
import com.syvetor.main.services.ConfigProvider;
import com.syvetor.main.services.ContentService;
import com.syvetor.main.services.DeviceProvider;
import com.syvetor.main.services.DramaService;
import com.syvetor.main.services.GiftResultListener;
import com.syvetor.main.services.InnerBuyStandIn;
import com.syvetor.main.services.KsContentService;
import com.syvetor.main.services.LaunchProvider;
import com.syvetor.main.services.MainService;
import com.syvetor.main.services.PrivacyProvider;
import com.syvetor.main.services.PushService;
import com.syvetor.main.services.SceneAdService;
import com.syvetor.main.services.SdkProvider;
import com.syvetor.main.services.SdkSettings;
import com.syvetor.main.services.SdkUserService;
import com.syvetor.main.services.TrackProvider;
import com.syvetor.main.services.UserService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IInternalMessageService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.InternalMessage.InternalMessageService;

import unnamed.AccountManager;

/**
 * 程序的服务注册：建好每个服务的实现，登记到 ComponentProvider 与 ServiceLocator。
 * The Application calls {@link #register} once, before anything asks for a service (before
 * ConfigManager2 starts).
 */
public final class AppServices {

    private AppServices() {
    }

    /**
     * Creates the app's services and registers them.
     *
     * @param splashActivity the app's start (splash) activity
     */
    public static void register(Application application, Class<? extends Activity> splashActivity) {
        ComponentProvider provider = ComponentProvider.getInstance();

        // AccountManager reads the push service when it is first made: the push service comes first.
        provider.register(IPushService.class, new PushService());
        // AccountManager's shared instance is registered itself rather than a new object.
        provider.register(IAccountProvider.class, AccountManager.getInstance());

        // Kept in a local so the same object can be registered under two interfaces here and
        // wrapped by SdkUserService further down.
        UserService userService = new UserService(application);
        provider.register(IUserService.class, userService);
        provider.register(ISessionHolder.class, userService);
        provider.register(IAccountService.class, new AccountService());
        provider.register(IGiftListener.class, new GiftResultListener());

        // Kept in locals because each is used twice: sdkProvider also goes to SceneAdService, and
        // sdkSettings is registered with both registries.
        SdkProvider sdkProvider = new SdkProvider();
        SdkSettings sdkSettings = new SdkSettings(application);
        provider.register(ISdkProvider.class, sdkProvider);
        provider.register(IAdProvider.class, new AdProvider());
        provider.register(ISyhInnerBuyService.class, new InnerBuyStandIn());
        // ConfigProvider, DeviceProvider and PrivacyProvider take the application, while the other
        // providers here are built without it.
        provider.register(IConfigProvider.class, new ConfigProvider(application));
        provider.register(IDeviceProvider.class, new DeviceProvider(application));
        provider.register(ITrackProvider.class, new TrackProvider());
        provider.register(ILaunchProvider.class, new LaunchProvider());
        provider.register(ISettingsProvider.class, sdkSettings);
        provider.register(IPrivacyProvider.class, new PrivacyProvider(application));

        provider.register(IMainService.class, new MainService(application, splashActivity));
        // init runs with the application before registration, so the service is set up before it
        // can be fetched from the provider.
        IMainBusinessService business = new DramaMainBusinessService();
        business.init(application);
        provider.register(IMainBusinessService.class, business);

        provider.register(IDramaService.class, new DramaService());
        provider.register(GZKsContentPage.class, new KsContentService());
        provider.register(IContentService.class, new ContentService());

        // From here on the core library's ServiceLocator is filled, separately from
        // ComponentProvider.
        ServiceLocator.register(IModuleSceneAdService.class, new SceneAdService(application, sdkProvider));
        // Fully qualified because the app's own IUserService is already imported under the same
        // simple name.
        ServiceLocator.register(com.telmeno.core.base.services.IUserService.class,
                new SdkUserService(application, userService));
        ServiceLocator.register(ISdkConfigService.class, sdkSettings);
        // Initialised with the application before it is registered, the same order as the business
        // service above.
        InternalMessageService internalMessage = new InternalMessageService();
        internalMessage.init(application);
        ServiceLocator.register(IInternalMessageService.class, internalMessage);
    }
}
