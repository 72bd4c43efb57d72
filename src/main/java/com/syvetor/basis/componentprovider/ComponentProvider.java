/*
 * Holds one process-wide registry that maps a service interface's Class to its implementation.
 * Start-up code calls register for each service; callers later fetch them through get or the named
 * getters, each of which is get with a fixed interface. A lookup with nothing registered fails at
 * once with IllegalStateException, so register must run before any getter is used. The registry is
 * a ConcurrentHashMap, so registration and lookup may happen on different threads.
 */
package com.syvetor.basis.componentprovider;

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

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件服务定位器：程序启动时为每个服务注册一个实现，短剧、广告、内容各层从这里取用。
 * Service locator of the app's modules. The program registers one implementation per service
 * (by its interface) when it starts; callers reach it through {@link #getInstance()}.
 */
public final class ComponentProvider {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns this
     * single instance.
     */
    private static final ComponentProvider INSTANCE = new ComponentProvider();

    /**
     * Keyed by the exact Class passed to register; get looks up by that same key, so an
     * implementation registered under a subtype or supertype is not found under another key.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    private ComponentProvider() {
    }

    public static ComponentProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the implementation of a service, replacing the one registered before.
     */
    public <T> void register(Class<T> type, T service) {
        // A second register for the same type replaces the first; ConcurrentHashMap rejects a null
        // type or service with NullPointerException.
        services.put(type, service);
    }

    /**
     * The implementation registered for a service.
     *
     * @throws IllegalStateException when the program registered none
     */
    public <T> T get(Class<T> type) {
        Object service = services.get(type);
        // A missing entry raises an error naming the interface instead of returning null, so
        // callers need no null check.
        if (service == null) {
            throw new IllegalStateException("No " + type.getName() + " registered with ComponentProvider");
        }
        // type.cast checks the stored object against the requested type; objects added through
        // register already match, given its signature.
        return type.cast(service);
    }

    // ---- ad SDK (syh) ----

    public IAdProvider getAdProvider() {
        return get(IAdProvider.class);
    }

    public ISyhInnerBuyService getInnerBuyService() {
        return get(ISyhInnerBuyService.class);
    }

    public ISdkProvider getSdkProvider() {
        return get(ISdkProvider.class);
    }

    public IConfigProvider getConfigProvider() {
        return get(IConfigProvider.class);
    }

    public IDeviceProvider getDeviceProvider() {
        return get(IDeviceProvider.class);
    }

    public ITrackProvider getTrackProvider() {
        return get(ITrackProvider.class);
    }

    public ILaunchProvider getLaunchProvider() {
        return get(ILaunchProvider.class);
    }

    public ISettingsProvider getSettingsProvider() {
        return get(ISettingsProvider.class);
    }

    public IPrivacyProvider getPrivacyProvider() {
        return get(IPrivacyProvider.class);
    }

    // ---- account ----

    public IUserService getUserService() {
        return get(IUserService.class);
    }

    public IAccountProvider getAccountProvider() {
        return get(IAccountProvider.class);
    }

    public IAccountService getAccountService() {
        return get(IAccountService.class);
    }

    public ISessionHolder getSessionHolder() {
        return get(ISessionHolder.class);
    }

    public IGiftListener getGiftListener() {
        return get(IGiftListener.class);
    }

    public IPushService getPushService() {
        return get(IPushService.class);
    }

    // ---- main ----

    public IMainService getMainService() {
        return get(IMainService.class);
    }

    public IMainBusinessService getMainProvider() {
        return get(IMainBusinessService.class);
    }

    // ---- content SDKs (thridggsdk) ----

    public IDramaService getDramaService() {
        return get(IDramaService.class);
    }

    /**
     * GZKsContentPage is looked up by its own class like the interfaces, so it must be registered
     * under GZKsContentPage.class.
     */
    public GZKsContentPage getDramaKsService() {
        return get(GZKsContentPage.class);
    }

    public IContentService getContentService() {
        return get(IContentService.class);
    }
}
