/*
 * Decides whether an ad placement may be shown, using rules delivered as a JSON array and kept in
 * MMKV storage. update parses the JSON into an in-memory map straight away and writes the raw text
 * to storage on a background task. canShow reads the map, loading it from storage on first use
 * after a restart, and checks the user's days since registration and this week's count against the
 * rule for that placement. The class is a single shared instance reached through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.date.DateUtils;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacementRuleManager {

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key under which the raw rule JSON is written by persist and read back by getConfigMap.
     */
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * One JSON array element; fastjson fills these public fields by the names given in the
     * annotations.
     */
    public static class PlacementRule {

        @JSONField(name = "adPlacement")
        public String adPlacement;

        @JSONField(name = "userGroup")
        public String userGroup;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * Returns null when userGroup is absent; otherwise the field is split on the decoded
         * separator.
         */
        public String[] getUserGroups() {
            String[] userGroups = null;
            if (userGroup != null) {
                userGroups = userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return userGroups;
        }

    }

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + PlacementRuleManager.class.getSimpleName();

    /**
     * Placement name to its matching rule; null means not parsed yet, so getConfigMap reparses
     * from storage on each call until parsing yields a list.
     */
    private Map<String, PlacementRule> configs = null;

    private final MMKV storage;

    /**
     * Private so that the Holder's instance is the only one.
     */
    private PlacementRuleManager() {
        storage = MmkvManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static PlacementRuleManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Empty or null input is ignored, leaving both the map and storage as they were. Parsing runs
     * on the caller's thread, so canShow sees the new rules at once, even before the asynchronous
     * write finishes.
     */
    public void update(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            parseConfigs(jsonData);
            AsyncExecutor.getInstance().execute(() -> persist(jsonData));
        }
    }

    /**
     * Write failures are swallowed, so the next cold start may load older JSON from storage.
     */
    private void persist(String jsonData) {
        try {
            storage.encode(storageKey, jsonData);
        } catch (Exception ignore) {
        }
    }

    /**
     * The map is replaced only after fastjson returns a list. An exception during the loop leaves
     * the new map with only the rules added so far, and an exception during parsing leaves the old
     * map in place.
     */
    private void parseConfigs(String jsonData) {
        if (jsonData != null) {
            try {
                List<PlacementRule> placementRules = JSON.parseArray(jsonData, PlacementRule.class);
                if (placementRules != null) {
                    configs = new HashMap<>();
                    for (PlacementRule rule : placementRules) {
                        String[] userGroups = rule.getUserGroups();
                        // A rule is kept only if CodeUtils.containsCurrentCode returns true for
                        // one of its groups. When several rules share an adPlacement, the last
                        // kept rule wins.
                        for (String userGroup : userGroups) {
                            if (CodeUtils.containsCurrentCode(userGroup)) {
                                configs.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Lazy load from storage; an absent key gives an empty string to parseConfigs.
     */
    private Map<String, PlacementRule> getConfigMap() {
        if (configs == null) {
            String jsonData = storage.decodeString(storageKey, "");
            parseConfigs(jsonData);
        }
        return configs;
    }

    /**
     * Every path that does not end in an explicit true returns false, including a missing map, an
     * empty map, an unknown placement, a malformed rule and any exception.
     */
    public boolean canShow(String placement) {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, PlacementRule> configMap = getConfigMap();
        if (configMap == null) {
            LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        if (configMap.isEmpty()) {
            LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // containsKey is checked before get because the map can hold a null value under a null or
        // real key.
        if (configMap.containsKey(placement)) {
            PlacementRule placementRule = configMap.get(placement);
            if (placementRule == null) {
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

            String dayAndTimes = placementRule.dayAndTimes;
            try {
                // First part: days the rule takes effect for, second part: weekly limit (-1 means unlimited)
                String[] split = dayAndTimes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A value with fewer than two parts or a non-numeric part throws, which the catch
                // below turns into false.
                int takeEffectDay = Integer.parseInt(split[0]);
                int limitTimesWeekMax = Integer.parseInt(split[1]);
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + takeEffectDay);
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimesWeekMax);

                AccountInfo userInfo = ComponentProvider.getInstance().getAccountProvider().getAccountInfo();
                long currentTimeMillis = System.currentTimeMillis();
                // Without account info the start and end are both the current time, so the result
                // is DateUtils.daysBetween over that near-zero span rather than the real
                // registration age.
                long startMills = DateUtils.daysBetween(userInfo != null ? userInfo.registerTime : currentTimeMillis, System.currentTimeMillis());
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + startMills + StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The rule applies only during the first takeEffectDay days. With takeEffectDay 7,
                // a user registered 2 days ago continues to the weekly check, and one registered 7
                // days ago gets false.
                if (startMills < takeEffectDay) {
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + startMills);
                    // A limit of -1 skips the weekly count entirely.
                    if (limitTimesWeekMax == -1) {
                        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimesWeekMax);
                        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    long week = DeviceConfig.getTimesThisWeek();
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + week + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The comparison includes equality. With a limit of 3, a weekly count of 3
                    // gives true and a count of 4 gives false.
                    if (week <= limitTimesWeekMax) {
                        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitTimesWeekMax);
                        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + startMills);
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } else {
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + startMills);
                    LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
            } catch (Exception e) {
                // Catches parse errors, a null dayAndTimes and failures from the account provider
                // alike.
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
                LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

                LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(logTag, placement + StringDecoder.decode(new byte[]{}, new byte[]{}));

        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * The JVM initialises this nested class on the first call to getInstance, creating exactly one
     * instance without explicit locking.
     */
    private static final class Holder {
        private static final PlacementRuleManager INSTANCE = new PlacementRuleManager();
    }
}
