/*
 * Wraps a global configuration object and answers whether ad frequency control is switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * GlobalConfigBean的包装类，用于判断广告频控开关
 */
public class ConfigWrapper {
    private final GlobalConfigBean config;

    public ConfigWrapper(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean result = this.config;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFrequencyControlled() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean config = this.getConfig();
        boolean result = false;
        // The switch counts as on only when the config and its frequency section both exist and
        // the flag equals exactly 1. A missing config or section, or a flag of 0 or 2, yields
        // false instead of throwing. The null checks short-circuit left to right, so each later
        // getConfig call runs only after the earlier checks passed.
        if (config != null && this.getConfig().adFrequencyConfig != null
                && this.getConfig().adFrequencyConfig.switchFlag == 1) {
            result = true;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1696927315592L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
