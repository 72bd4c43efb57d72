/*
 * Keeps the set of enabled log category names as a string set in an SPUtils preference file, and
 * turns it into LogConfigE constants on demand. getEnabledLogConfigs seeds three default
 * categories the first time nothing is stored. The debug panel shows one switch for each of
 * sixteen listed categories. Toggling a switch rewrites the stored set and then pushes the re-read
 * array to LogConfigManager. Each switch's displayed state is read from LogConfigManager rather
 * than from the stored set, so the two agree only once setEnabledConfigs has run.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogConfigManager;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogDebugSettings {
    private static final String prefsName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static LogConfigE[] getEnabledLogConfigs() {
        SPUtils spUtils = SPUtils.getInstance(prefsName);
        Set<String> set = spUtils.getStringSet(enabledKey, null);
        // A null set means the key has never been written. The defaults are saved with commit
        // true, so SPUtils writes them synchronously, and later reads find them instead of seeding
        // again.
        if (set == null) {
            set = new HashSet<>();
            set.add(LogConfigE.USER_TAG.name());
            set.add(LogConfigE.AD_LOAD.name());
            set.add(LogConfigE.AD_SOURCE.name());
            SPUtils.getInstance(prefsName).put(enabledKey, set, true);
        }
        List<LogConfigE> configList = new ArrayList<>();
        // The set is a HashSet, so the returned array follows its iteration order and not the
        // enum's declaration order.
        for (String key : set) {
            LogConfigE configE = null;
            try {
                // Names that no longer match a constant, for example after a constant is renamed,
                // stay in the stored set; they are only left out of the result.
                configE = LogConfigE.valueOf(key);
            } catch (IllegalArgumentException e) {
                // unknown names are skipped
            }
            if (configE != null) {
                configList.add(configE);
            }
        }
        // An empty stored set yields an empty array, which means no category is enabled.
        return configList.toArray(new LogConfigE[0]);
    }

    public LogDebugSettings(Activity activity) {

    }


    private DebugModelItem createLogItem(final LogConfigE logConfigE) {
        return new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        // The title puts the constant's name and its description on separate
                        // lines.
                        return logConfigE.name() + "\n" + logConfigE.getDesc();
                    }

                    @Override
                    public boolean defaultValue() {
                        // The shown state comes from the manager's disabled check on the
                        // category's numeric value, not from the stored name set.
                        return !LogConfigManager.getInstance().isLogDisabled(logConfigE.getValue());
                    }

                    @Override
                    public void onChangeValue(Context context, boolean enable) {
                        Set<String> set = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .getStringSet(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), null);
                        // When nothing is stored yet, the defaults are not seeded here. Enabling
                        // PUSH in that state saves only the set containing PUSH.
                        if (set == null) {
                            set = new HashSet<>();
                        }
                        // The set is copied because a set returned by
                        // SharedPreferences.getStringSet must not be modified. For example, with
                        // {USER_TAG, AD_LOAD} stored, enabling PUSH writes {USER_TAG, AD_LOAD,
                        // PUSH}, and disabling a name that is absent writes the same set back.
                        Set<String> newSet = new HashSet<>(set);
                        if (enable) {
                            newSet.add(logConfigE.name());
                        } else {
                            newSet.remove(logConfigE.name());
                        }
                        SPUtils.getInstance(StringDecoder.decode(new byte[]{},
                                new byte[]{}))
                                .put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), newSet, true);
                        // The set is read back through getEnabledLogConfigs after the synchronous
                        // write, so the manager receives only names that parse as constants.
                        LogConfigManager.getInstance().setEnabledConfigs(getEnabledLogConfigs());
                    }
                });
    }


    /**
     * Categories outside this list can still be enabled through the stored set, but they get no
     * switch on the panel.
     */
    void showLogDebugPanel() {
        DebugToolsManager.getInstance(Utils.getApp()).addModel(
                DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(createLogItem(LogConfigE.USER_TAG))
                        .appendItem(createLogItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogItem(LogConfigE.AUTO_AD_LOAD))
                        .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogItem(LogConfigE.PUSH))
                        .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogItem(LogConfigE.AD_CACHE_POOL))
        ).show();
    }
}
