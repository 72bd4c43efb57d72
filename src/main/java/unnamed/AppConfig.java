/*
 * Holds the app's settings as static final fields that are filled once, when the class is first
 * loaded. The first block decodes fixed byte arrays through StringDecoder, and every later field
 * is copied from the object returned by ConfigManager.getInstance().getConfig(). Java runs these
 * initializers in the order they are written, so that config object must be ready before any code
 * first reads an AppConfig field. Values changed in the config object afterwards are not seen
 * here. The nested AppConfigExtra class loads on its own, on the first use of one of its fields.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConfig {
    /**
     * Each decoded string is computed only once, at class load, and that one value is then shared
     * by every reader of the field.
     */
    public static final String configF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configBig = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configBigV = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Because these values come from method calls, they are not compile-time constants, so other
     * classes read them from AppConfig at run time, which forces this class to load. If
     * getConfig() returns null or any getter throws, the initializer fails and class loading ends
     * with ExceptionInInitializerError. After that, every later access to AppConfig throws
     * NoClassDefFoundError, so one bad setting makes every field unreachable.
     */
    public static final int configA = ConfigManager.getInstance().getConfig().getConfigA();
    public static final String configB3 = ConfigManager.getInstance().getConfig().getConfigB3();
    public static final String configC = ConfigManager.getInstance().getConfig().getConfigC();
    public static final String configD = ConfigManager.getInstance().getConfig().getConfigD();
    public static final String configE = ConfigManager.getInstance().getConfig().getConfigE();
    public static final String configF2 = ConfigManager.getInstance().getConfig().getConfigF2();
    public static final String configG = ConfigManager.getInstance().getConfig().getConfigG();
    public static final String configH = ConfigManager.getInstance().getConfig().getConfigH();
    public static final String configI = ConfigManager.getInstance().getConfig().getConfigI();
    public static final String configJ = ConfigManager.getInstance().getConfig().getConfigJ();
    public static final String configK = ConfigManager.getInstance().getConfig().getConfigK();
    public static final String configL = ConfigManager.getInstance().getConfig().getConfigL();
    public static final String configM = ConfigManager.getInstance().getConfig().getConfigM();
    public static final String configN = ConfigManager.getInstance().getConfig().getConfigN();
    public static final String configO = ConfigManager.getInstance().getConfig().getConfigO();
    public static final String configP = ConfigManager.getInstance().getConfig().getConfigP();
    public static final String configQ = ConfigManager.getInstance().getConfig().getConfigQ();
    public static final String configY = ConfigManager.getInstance().getConfig().getConfigY();
    public static final String configZ = ConfigManager.getInstance().getConfig().getConfigZ();
    public static final String configAUpper = ConfigManager.getInstance().getConfig().getConfigAUpper();
    public static final String configCUpper = ConfigManager.getInstance().getConfig().getConfigCUpper();
    public static final String configDUpper = ConfigManager.getInstance().getConfig().getConfigDUpper();
    public static final String configEUpper = ConfigManager.getInstance().getConfig().getConfigEUpper();
    public static final String configFUpper = ConfigManager.getInstance().getConfig().getConfigFUpper();
    public static final String configGUpper = ConfigManager.getInstance().getConfig().getConfigGUpper();
    public static final String configHUpper = ConfigManager.getInstance().getConfig().getConfigHUpper();

    /**
     * Primitive fields such as this one can never hold null; they keep exactly the value the
     * getter returns, with no range check here.
     */
    public static final long configLongI = ConfigManager.getInstance().getConfig().getConfigLongI();

    public static final String configJUpper = ConfigManager.getInstance().getConfig().getConfigJUpper();
    public static final String configKUpper = ConfigManager.getInstance().getConfig().getConfigKUpper();
    public static final String configLUpper = ConfigManager.getInstance().getConfig().getConfigLUpper();
    public static final String configMUpper = ConfigManager.getInstance().getConfig().getConfigMUpper();
    public static final String configNUpper = ConfigManager.getInstance().getConfig().getConfigNUpper();
    public static final String configOUpper = ConfigManager.getInstance().getConfig().getConfigOUpper();
    public static final String configPUpper = ConfigManager.getInstance().getConfig().getConfigPUpper();
    public static final int configIntQ = ConfigManager.getInstance().getConfig().getConfigIntQ();
    public static final String configS2 = ConfigManager.getInstance().getConfig().getConfigS2();
    public static final String configT2 = ConfigManager.getInstance().getConfig().getConfigT2();
    public static final String configU2 = ConfigManager.getInstance().getConfig().getConfigU2();
    public static final String configW2 = ConfigManager.getInstance().getConfig().getConfigW2();

    public static final String configX2 = ConfigManager.getInstance().getConfig().getConfigX2();
    public static final String configY2 = ConfigManager.getInstance().getConfig().getConfigY2();
    public static final String configZ2 = ConfigManager.getInstance().getConfig().getConfigZ2();
    public static final String configAa = ConfigManager.getInstance().getConfig().getConfigAa();
    public static final String configAb = ConfigManager.getInstance().getConfig().getConfigAb();

    public static final String configAc = ConfigManager.getInstance().getConfig().getConfigAc();
    public static final String configAd = ConfigManager.getInstance().getConfig().getConfigAd();
    public static final String configAe = ConfigManager.getInstance().getConfig().getConfigAe();

    /**
     * Kept in its own nested class, so its two values are read from the config only when
     * NESTED_VALUE or NESTED_INT is first used, not when AppConfig itself loads. It can therefore
     * pick up a config object that was prepared after AppConfig took its own snapshot.
     */
    public static class AppConfigExtra {
        public static final String NESTED_VALUE = ConfigManager.getInstance().getConfig().getNestedValue();

        public static final int NESTED_INT = ConfigManager.getInstance().getConfig().getNestedInt();
    }

    public static final String configAf = ConfigManager.getInstance().getConfig().getConfigAf();
    public static final String configAg = ConfigManager.getInstance().getConfig().getConfigAg();
    public static final String configAh = ConfigManager.getInstance().getConfig().getConfigAh();
    public static final String configAi = ConfigManager.getInstance().getConfig().getConfigAi();
    public static final String configAj = ConfigManager.getInstance().getConfig().getConfigAj();

    public static final String configAk = ConfigManager.getInstance().getConfig().getConfigAk();
    public static final String configAl = ConfigManager.getInstance().getConfig().getConfigAl();
    public static final String configAm = ConfigManager.getInstance().getConfig().getConfigAm();
    public static final String configAn = ConfigManager.getInstance().getConfig().getConfigAn();
    public static final String configAo = ConfigManager.getInstance().getConfig().getConfigAo();
    public static final String configAq = ConfigManager.getInstance().getConfig().getConfigAq();
    public static final int configIntAp = ConfigManager.getInstance().getConfig().getConfigIntAp();
    public static final String configAr = ConfigManager.getInstance().getConfig().getConfigAr();

    /**
     * The named fields from here on follow the same pattern: each is a snapshot taken at load
     * time, so replacing or updating the config object afterwards leaves them unchanged.
     */
    public static final String APP_DIR_NAME = ConfigManager.getInstance().getConfig().getAppDirName();
    public static final String FOLDER_NAME = ConfigManager.getInstance().getConfig().getFolderName();
    public static final String PAY_CONFIG = ConfigManager.getInstance().getConfig().getPayConfig();
    public static final String PLUGIN_ACTIVITY_MARKER = ConfigManager.getInstance().getConfig().getPluginActivityMarker();
    public static final String PLUGIN_HELPER_CLASS = ConfigManager.getInstance().getConfig().getPluginHelperClass();
    public static final String PRODUCT_ID = ConfigManager.getInstance().getConfig().getProductId();
    public static final String PRODUCT_NAME = ConfigManager.getInstance().getConfig().getProductName();
    public static final String UMENG_PUSH_SECRET = ConfigManager.getInstance().getConfig().getUmengPushSecret();
    public static final int VERSION_CODE = ConfigManager.getInstance().getConfig().getVersionCode();
    /**
     * Stored as a long to match the getter's type; the value is copied as returned, with no unit
     * conversion applied here.
     */
    public static final long DEFAULT_BACKGROUND_INTERVAL = ConfigManager.getInstance().getConfig().getDefaultBackgroundInterval();
    public static final String channelCode = ConfigManager.getInstance().getConfig().getChannelCode();
    public static final String URL_PARAM = ConfigManager.getInstance().getConfig().getUrlParam();
    public static final String baiduNewsAppId = ConfigManager.getInstance().getConfig().getBaiduNewsAppId();
}
