package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The extra ad setting the ad SDK is built with (an id, a switch and a value), kept on the device.
 */
public final class AdExtraConfig {

    private static final String PREFS = "basis_ad_extra";

    private AdExtraConfig() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getExtraId() {
        return prefs().getString("extra_id", "");
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("enabled", false);
    }

    public static String getExtraValue() {
        return prefs().getString("extra_value", "");
    }
}
