/*
 * Gives the whole process one shared Config object through a lazily created singleton.
 * ConfigManager only creates and hands out the instance, while Config holds private fields with
 * matching getters and no setters, so what it returns stays as the object was built. Most values
 * are strings and a few are int or long. Each getter returns its field unchanged, with no parsing,
 * checks or fallbacks, so callers must handle the empty and zero values themselves.
 */
package unnamed;

/**
 * Holds the product configuration that AppConfig copies into its constants when it is first
 * touched (SDK app ids and keys, product names, switches).
 * The source carries no values for it (they were built in per product, like the hidden
 * strings elsewhere), so each value stays at its empty default: "" for text, 0 for numbers; the
 * product id, which the code parses as a number, is 1.
 */
public class ConfigManager {

    /**
     * volatile so that a thread seeing a non-null reference also sees the fully constructed
     * object; without it, the double-checked lock in getInstance could publish a half-built
     * instance.
     */
    private static volatile ConfigManager instance;

    /**
     * Created with the manager and never replaced, so every caller of getConfig shares the same
     * Config object.
     */
    private final Config config = new Config();

    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        // This first check runs without the lock, which keeps the common path after creation free
        // of synchronisation.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the one that enters first creates the instance, so a single ConfigManager
                // exists.
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live shared object, not a copy; callers can only read it, because Config offers
     * getters alone.
     */
    public Config getConfig() {
        return config;
    }

    /**
     * The product configuration values read by AppConfig.
     */
    public static class Config {
        /**
         * Each field keeps its initialiser for the life of the object: an empty string for text,
         * and zero for the int and long values.
         */
        private int configA = 0;
        private String configB3 = "";
        private String configC = "";
        private String configD = "";
        private String configE = "";
        private String configF2 = "";
        private String configG = "";
        private String configH = "";
        private String configI = "";
        private String configJ = "";
        private String configK = "";
        private String configL = "";
        private String configM = "";
        private String configN = "";
        private String configO = "";
        private String configP = "";
        private String configQ = "";
        private String configY = "";
        private String configZ = "";
        private String configAUpper = "";
        private String configCUpper = "";
        private String configDUpper = "";
        private String configEUpper = "";
        private String configFUpper = "";
        private String configGUpper = "";
        private String configHUpper = "";
        /**
         * A long among the strings: it starts at 0L, so callers comparing or adding it get zero
         * rather than an empty string.
         */
        private long configLongI = 0L;
        private String configJUpper = "";
        private String configKUpper = "";
        private String configLUpper = "";
        private String configMUpper = "";
        private String configNUpper = "";
        private String configOUpper = "";
        private String configPUpper = "";
        /**
         * An int starting at 0, like configA and configIntAp further down.
         */
        private int configIntQ = 0;
        private String configS2 = "";
        private String configT2 = "";
        private String configU2 = "";
        private String configW2 = "";
        private String configX2 = "";
        private String configY2 = "";
        private String configZ2 = "";
        private String configAa = "";
        private String configAb = "";
        private String configAc = "";
        private String configAd = "";
        private String configAe = "";
        private String nestedValue = "";
        private int nestedInt = 0;
        private String appDirName = "";
        private String folderName = "";
        private String payConfig = "";
        private String pluginActivityMarker = "";
        private String pluginHelperClass = "";
        /**
         * Unlike the other text fields it is not empty, so Integer.parseInt on it yields 1 instead
         * of throwing NumberFormatException.
         */
        private String productId = "1";
        private String productName = "";
        private String umengPushSecret = "";
        /**
         * A plain int 0, read directly with no parsing step, unlike productId.
         */
        private int versionCode = 0;
        /**
         * A long 0L; this class fixes no unit for it, and the getter hands the raw number on.
         */
        private long defaultBackgroundInterval = 0L;
        private String channelCode = "";
        private String urlParam = "";
        private String baiduNewsAppId = "";
        private String configAf = "";
        private String configAg = "";
        private String configAh = "";
        private String configAi = "";
        private String configAj = "";
        private String configAk = "";
        private String configAl = "";
        private String configAm = "";
        private String configAn = "";
        private String configAo = "";
        private String configAq = "";
        private int configIntAp = 0;
        private String configAr = "";

        /**
         * The getters below return each field exactly as stored, and a String result is not null
         * here because every text field starts as an empty string.
         */
        public int getConfigA() {
            return configA;
        }

        public String getConfigB3() {
            return configB3;
        }

        public String getConfigC() {
            return configC;
        }

        public String getConfigD() {
            return configD;
        }

        public String getConfigE() {
            return configE;
        }

        public String getConfigF2() {
            return configF2;
        }

        public String getConfigG() {
            return configG;
        }

        public String getConfigH() {
            return configH;
        }

        public String getConfigI() {
            return configI;
        }

        public String getConfigJ() {
            return configJ;
        }

        public String getConfigK() {
            return configK;
        }

        public String getConfigL() {
            return configL;
        }

        public String getConfigM() {
            return configM;
        }

        public String getConfigN() {
            return configN;
        }

        public String getConfigO() {
            return configO;
        }

        public String getConfigP() {
            return configP;
        }

        public String getConfigQ() {
            return configQ;
        }

        public String getConfigY() {
            return configY;
        }

        public String getConfigZ() {
            return configZ;
        }

        public String getConfigAUpper() {
            return configAUpper;
        }

        public String getConfigCUpper() {
            return configCUpper;
        }

        public String getConfigDUpper() {
            return configDUpper;
        }

        public String getConfigEUpper() {
            return configEUpper;
        }

        public String getConfigFUpper() {
            return configFUpper;
        }

        public String getConfigGUpper() {
            return configGUpper;
        }

        public String getConfigHUpper() {
            return configHUpper;
        }

        public long getConfigLongI() {
            return configLongI;
        }

        public String getConfigJUpper() {
            return configJUpper;
        }

        public String getConfigKUpper() {
            return configKUpper;
        }

        public String getConfigLUpper() {
            return configLUpper;
        }

        public String getConfigMUpper() {
            return configMUpper;
        }

        public String getConfigNUpper() {
            return configNUpper;
        }

        public String getConfigOUpper() {
            return configOUpper;
        }

        public String getConfigPUpper() {
            return configPUpper;
        }

        public int getConfigIntQ() {
            return configIntQ;
        }

        public String getConfigS2() {
            return configS2;
        }

        public String getConfigT2() {
            return configT2;
        }

        public String getConfigU2() {
            return configU2;
        }

        public String getConfigW2() {
            return configW2;
        }

        public String getConfigX2() {
            return configX2;
        }

        public String getConfigY2() {
            return configY2;
        }

        public String getConfigZ2() {
            return configZ2;
        }

        public String getConfigAa() {
            return configAa;
        }

        public String getConfigAb() {
            return configAb;
        }

        public String getConfigAc() {
            return configAc;
        }

        public String getConfigAd() {
            return configAd;
        }

        public String getConfigAe() {
            return configAe;
        }

        public String getNestedValue() {
            return nestedValue;
        }

        public int getNestedInt() {
            return nestedInt;
        }

        public String getConfigAf() {
            return configAf;
        }

        public String getConfigAg() {
            return configAg;
        }

        public String getConfigAh() {
            return configAh;
        }

        public String getConfigAi() {
            return configAi;
        }

        public String getConfigAj() {
            return configAj;
        }

        public String getConfigAk() {
            return configAk;
        }

        public String getConfigAl() {
            return configAl;
        }

        public String getConfigAm() {
            return configAm;
        }

        public String getConfigAn() {
            return configAn;
        }

        public String getConfigAo() {
            return configAo;
        }

        public String getConfigAq() {
            return configAq;
        }

        public int getConfigIntAp() {
            return configIntAp;
        }

        public String getConfigAr() {
            return configAr;
        }
    

        /**
         * From here the getters have readable names but work the same way: a direct field read,
         * with no defaults applied beyond the initialisers.
         */
        public String getAppDirName() {
            return appDirName;
        }

        public String getFolderName() {
            return folderName;
        }

        public String getPayConfig() {
            return payConfig;
        }

        public String getPluginActivityMarker() {
            return pluginActivityMarker;
        }

        public String getPluginHelperClass() {
            return pluginHelperClass;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUmengPushSecret() {
            return umengPushSecret;
        }

        public int getVersionCode() {
            return versionCode;
        }

        /**
         * Returns 0L as initialised, so a caller that uses this as an interval gets zero and must
         * apply its own fallback if it needs one.
         */
        public long getDefaultBackgroundInterval() {
            return defaultBackgroundInterval;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public String getUrlParam() {
            return urlParam;
        }

        /**
         * Empty as initialised; the getter does no check, so an empty id reaches whatever consumes
         * it.
         */
        public String getBaiduNewsAppId() {
            return baiduNewsAppId;
        }
    }
}
