package com.telmeno.core.base.log;

import android.text.TextUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Which log categories are on. A namespace that is not one of {@link LogConfigE}'s values
 * is never switched off here.
 */
public final class LogConfigManager {

    private static final LogConfigManager INSTANCE = new LogConfigManager();

    private volatile Set<LogConfigE> enabledConfigs = Collections.emptySet();

    private LogConfigManager() {
    }

    public static LogConfigManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the set of categories that are on. */
    public void setEnabledConfigs(LogConfigE[] configs) {
        Set<LogConfigE> set = EnumSet.noneOf(LogConfigE.class);
        if (configs != null) {
            for (LogConfigE config : configs) {
                if (config != null) {
                    set.add(config);
                }
            }
        }
        enabledConfigs = Collections.unmodifiableSet(set);
    }

    /** True when {@code value} names a category that is switched off. */
    public boolean isLogDisabled(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(value)) {
                return !enabledConfigs.contains(config);
            }
        }
        return false;
    }
}
