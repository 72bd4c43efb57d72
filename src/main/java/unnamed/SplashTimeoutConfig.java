/*
 * Resolves the first-launch splash timeout for the current user group from a JSON array stored in
 * MMKV. A single lazily created instance caches both the raw JSON and the resolved number.
 * saveJson writes new JSON to memory and storage, getTimeout parses it on first use and caches the
 * result, and hasTimeout reports whether any entry matched.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 首次启动闪屏控制逻辑
 */
public class SplashTimeoutConfig {

    private static final SplashTimeoutConfig INSTANCE = InstanceHolder.INSTANCE;
    // 缓存key
    public static final String CACHE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // 未命中实验
    private final int unavailableValue = -2;

    private String cachedJson;
    /**
     * -1 means not yet resolved; after the first getTimeout call this holds either a matched value
     * or -2.
     */
    private int cachedTimeout = -1;

    private final MMKV kvStore;

    private static class InstanceHolder {
        private static final SplashTimeoutConfig INSTANCE
                = new SplashTimeoutConfig();
    }

    private SplashTimeoutConfig() {
        kvStore = MMKV.defaultMMKV();
    }

    public static SplashTimeoutConfig getInstance() {
        return INSTANCE;
    }

    public boolean hasTimeout() {
        return getTimeout() != unavailableValue;
    }

    /**
     * Splits the list on a decoded separator and compares each piece with the string form of
     * CodeUtils.currentCheckDigit(); empty input or any exception yields false.
     */
    private boolean isUserInList(String userGroupStr) {
        if (TextUtils.isEmpty(userGroupStr)) {
            return false;
        }

        final String curUserGroup = String.valueOf(CodeUtils.currentCheckDigit());
        try {
            final String[] split = userGroupStr.split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (String group : split) {
                if (curUserGroup.equals(group)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ignore) {
            return false;
        }
    }

    /**
     * @return 当前用户组的超时时间，未命中时为-2
     */
    public int getTimeout() {
        // Resolution runs once, so later saveJson calls change cachedJson but not the timeout
        // already returned.
        if (cachedTimeout == -1) {
            if (cachedJson == null || cachedJson.isEmpty()) {
                cachedJson = kvStore.decodeString(CACHE_KEY);
            }
            if (!TextUtils.isEmpty(cachedJson)) {
                List<FirstSplashTimeoutBean> results = null;
                try {
                    // Malformed JSON leaves results null, which falls through to -2.
                    results = JSONArray.parseArray(cachedJson,
                            FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                    // ignore
                }
                if (results != null) {
                    final int curUserGroup = CodeUtils.currentCheckDigit();
                    for (FirstSplashTimeoutBean result : results) {
                        if (result.userGroup != null && result.userGroup == curUserGroup) {
                            // The first entry whose userGroup equals the current check digit wins,
                            // and a null timeout defaults to 5. For example, [{userGroup 3,
                            // timeout null}] gives 5 for check digit 3 and -2 for check digit 7.
                            cachedTimeout = result.timeout == null ? 5 : result.timeout;
                            break;
                        }
                    }
                }
            }
        }
        if (cachedTimeout == -1) {
            cachedTimeout = unavailableValue;
        }
        return cachedTimeout;
    }

    /**
     * 保存配置
     *
     * @param config 配置
     */
    public void saveJson(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        cachedJson = config;
        kvStore.encode(CACHE_KEY, config);
    }

}
