/*
 * Drives app startup in two phases: init prepares storage, Umeng pre-initialisation and a
 * debug-only request handler, while start stores the launch params, pre-initialises the SDK
 * components and registers shared analytics properties. The full analytics path in initAnalytics
 * runs from start when DeviceConfig already reports consent, or later from onPrivacyAgreed, and
 * the static initialized flag limits it to one run per process. start must run before that path,
 * because initComponents and trackLaunch both write into the stored config. Work is split between
 * a worker thread and the UI thread through ThreadUtils2.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.basis.utils.SessionUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppInitParams;
import com.syvetor.basis.componentprovider.syh.bean.DefaultParams;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用初始化管理器2
 * 负责管理应用的初始化流程和配置
 */
public class ConfigManager2 {
    /**
     * Same object as Holder.INSTANCE; reading it here makes Holder initialise as soon as
     * ConfigManager2 itself is loaded.
     */
    private static final ConfigManager2 INSTANCE = Holder.INSTANCE;

    private final Application app;
    /**
     * Static and shared by the whole process; it is set when analytics start, and onPrivacyAgreed
     * checks it to skip a second run.
     */
    private static boolean initialized = false;
    /**
     * Null until start is called; initComponents and trackLaunch dereference it without a check.
     */
    private AppInitParams config;

    private ConfigManager2() {
        // Captured once at construction, so AppContext must already hold the Application when this
        // class is first loaded.
        app = AppContext.getApplication();
    }

    /**
     * 获取单例实例
     */
    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * 应用初始化方法
     */
    public void init() {
        MmkvManager.getInstance().init();
        
        // 初始化友盟统计SDK
        initUmeng();
        
        // Registers a response handler that reports itself enabled only in debug builds; see
        // initAdSdk.
        initAdSdk();
        
        // 注册Activity生命周期监听器
        ActivityLifecycleMonitor.getInstance().register(app);
    }

    /**
     * 应用启动方法
     * @param config 应用创建参数
     */
    public void start(AppInitParams config) {
        this.config = config;
        
        // User state is synced here before consent is known, and synced again in initAnalytics
        // after a possible refresh.
        ComponentProvider.getInstance().getUserService().sync();

        com.blankj.utilcode.util.Utils.init(app);
        SessionUtils.init(app);

        // The worker thread runs SharedPrefs.init, while the config load is posted back to the UI
        // thread.
        ThreadUtils2.runInBackground(ConfigManager2::initInBackground);
        // Runs right after the background task is queued, so the two may overlap.
        initComponents();
        try {
            JSONObject props = new JSONObject();
            // Registers two SDK-provider values as super properties, so every later SensorsData
            // event carries them; a JSONException leaves both unregistered.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentProvider.getInstance().getSdkProvider().getPrimaryProperty());
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ComponentProvider.getInstance().getSdkProvider().getSecondaryProperty());
            SensorsDataAPI.sharedInstance().registerSuperProperties(props);
        } catch (JSONException ignored) {
        }
        // Consent stored on an earlier launch takes this path, and the flag set here makes a later
        // onPrivacyAgreed call return at once.
        if (DeviceConfig.getInstance().isPrivacyAgreed()) {
            initialized = true;
            initAnalytics();
        }
        // Runs whether or not consent is stored.
        initPrivacy();
    }

    /**
     * 在后台初始化其他功能
     */
    private static void initInBackground() {
        ThreadUtils2.runOnUiThread(ConfigManager2::runBackgroundInit);
        SharedPrefs.init();
    }

    private static void runBackgroundInit() {
        ComponentProvider.getInstance().getConfigProvider().load();
    }

    /**
     * 初始化分析统计
     */
    private void initAnalytics() {
        // 追踪启动事件
        trackLaunch();
        
        // 初始化异常监控
        initUmengCrash();

        // The refresh is requested only when a server domain is configured and the user config is
        // not locked; the sync below runs in every case.
        if (!TextUtils.isEmpty(ComponentProvider.getInstance().getConfigProvider().getServerDomain()) && !DeviceConfig.getInstance().isUserConfigLocked()) {
            ComponentProvider.getInstance().getUserService().refresh();
        }
        ComponentProvider.getInstance().getUserService().sync();

        ComponentProvider.getInstance().getDeviceProvider().reportDeviceInfo();

        // This one device id feeds both the identify call and the derived properties below.
        String uuid = NetIdentity.getDeviceId(AppContext.getApplication());
        // The identity is the product id, a fixed separator and the device id, joined in that
        // order.
        SensorsDataAPI.sharedInstance().identify(AppConfig.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid);
        try {
            JSONObject props = new JSONObject();
            // An empty or null id skips this block, since charAt(length - 1) would throw on a
            // zero-length string.
            if (!TextUtils.isEmpty(uuid)) {
                // 设备标识末位字符（小写）及其派生的校验值
                final char lastChar = Character.toLowerCase(uuid.charAt(uuid.length() - 1));
                // For an id ending in 'F', lastChar is 'f' and that is what checkDigitOf receives,
                // while tripleChecksum is computed over the whole id.
                int checkDigit = CodeUtils.checkDigitOf(lastChar);
                int tripleChecksum = CodeUtils.tripleChecksum(uuid);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastChar);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), checkDigit);
                props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tripleChecksum);

            }
            // The manufacturer is added even for an empty id, but any exception in the try drops
            // the whole property set.
            props.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            SessionUtils.putProperties(props, true);
        } catch (Exception ignored) {
        }

        // The launch provider starts last, after tracking, user sync and the device report.
        ComponentProvider.getInstance().getLaunchProvider().start(app);
    }

    /**
     * 初始化友盟SDK
     */
    private void initUmeng() {
        // Umeng is only pre-initialised here; the full UMConfigure.init waits for consent and
        // happens in initUmengCrash.
        UMConfigure.setLogEnabled(AppContextHolder.isDebug());
        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf turns a null channel into the text "null" rather than passing null on.
        String channel = String.valueOf(ChannelReader.getChannel(app));
        UMConfigure.preInit(app, appKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化异常监控
     */
    private void initUmengCrash() {
        final String channel = String.valueOf(ChannelReader.getChannel(AppContext.getApplication()));
        final String versionCode = Integer.toString(AppUtils2.getVersionCode(AppContext.getApplication(), AppContext.getApplication().getPackageName()));
        final String versionName = AppUtils2.getVersionName(AppContext.getApplication(), AppContext.getApplication().getPackageName());

        // In debug builds the version comes from the stored debug version code, otherwise from
        // AppConfig.VERSION_CODE; versionCode above is read from the installed package instead.
        final String appVersion = Integer.toString(AppContextHolder.isDebug() ? DeviceConfig.getInstance().getDebugVersionCode() : AppConfig.VERSION_CODE);
        final String key = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UMConfigure.init(AppContext.getApplication(), key, channel, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.UMENG_PUSH_SECRET);
        UMCrash.setAppVersion(versionName, appVersion, versionCode);
        // Each time UMCrash invokes the callback, it returns a fixed prefix followed by
        // appVersion.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion;
            }
        });

        // The local crash log writer gets the same channel, version name and appVersion that
        // UMCrash received.
        CrashLogWriter.getInstance().setup(channel, versionName, appVersion);
    }

    /**
     * 注册仅在调试模式下生效的处理器
     */
    private void initAdSdk() {
        // The builder is disabled, with offset 0 and count 7; the handler below decides enablement
        // by build type, returning true for any error code or message only in debug builds.
        final RequestBuilder2 builder = RequestBuilder2.newBuilder()
                .setEnabled(false)
                .setOffset(0)
                .setCount(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        RequestDispatcher.register(new ResponseHandler(builder) {
            @Override
            public boolean isEnabled(int errCode, String errMsg) {
                return AppContextHolder.isDebug();
            }
        });
    }

    /**
     * 初始化组件模块
     */
    private void initComponents() {
        // Pre-init mode is switched on before preInit and switched off again in trackLaunch, just
        // before the full SDK init.
        ComponentProvider.getInstance().getSdkProvider().setPreInitMode(app, true);
        DefaultParams weatherTodayParams = new DefaultParams();
        weatherTodayParams.apply();
        // Set before preInit so the SDK provider receives the main activity class along with the
        // params.
        config.mainActivityClass = MainActivity.class;
        ComponentProvider.getInstance().getSdkProvider().preInit(app, config);
        if (AppContextHolder.isDebug()) {
            ComponentProvider.getInstance().getSdkProvider().setDebugDeviceId(NetIdentity.getDeviceId(app));
        }
        ComponentProvider.getInstance().getSettingsProvider().init(app);
    }

    /**
     * 追踪启动事件
     */
    private void trackLaunch(){
        // Falls back to the channel read from the package when the config provider has no channel
        // id.
        String appChannelId = ComponentProvider.getInstance().getConfigProvider().getChannelId();
        if (TextUtils.isEmpty(appChannelId)) {
            appChannelId = ChannelReader.getChannel(AppContext.getApplication());
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appChannelId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            // A failed track call is only printed, and the SDK initialisation below still runs.
            e.printStackTrace();
        }
        // Leaves pre-init mode and runs the full SDK init with the same config object that start
        // stored.
        ComponentProvider.getInstance().getSdkProvider().setPreInitMode(app, false);
        config.mainActivityClass = MainActivity.class;
        ComponentProvider.getInstance().getSdkProvider().init(app, config);
        ComponentProvider.getInstance().getTrackProvider().init(AppContext.getApplication());
        refreshUserSettings();
    }

    /**
     * 初始化隐私协议
     */
    private void initPrivacy() {
        ComponentProvider.getInstance().getPrivacyProvider().init();
    }

    /**
     * 刷新用户设置
     */
    public void refreshUserSettings() {
        ComponentProvider.getInstance().getSettingsProvider().refresh();
    }

    /**
     * 隐私协议同意回调
     */
    public void onPrivacyAgreed() {
        // Returns at once if start already found consent or this method ran before, so
        // initAnalytics runs once at most.
        if (initialized) {
            return;
        }
        initialized = true;
        // Persisting consent sends the next launch down the early path in start.
        DeviceConfig.getInstance().setPrivacyAgreed();
        initAnalytics();
        // Collection is enabled only after initAnalytics, and the identity is then set again in
        // the same product-id, separator and device-id form.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify(AppConfig.PRODUCT_ID + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetIdentity.getDeviceId(AppContext.getApplication()));
    }

    /**
     * 使用静态内部类实现单例模式
     */
    private static class Holder {
        /**
         * Built once when Holder is initialised, which class loading serialises.
         */
        private static final ConfigManager2 INSTANCE = new ConfigManager2();
    }
}
