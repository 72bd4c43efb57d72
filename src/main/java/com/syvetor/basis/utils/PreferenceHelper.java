/*
 * Reads and writes string debug settings in a private preferences file through one shared
 * instance. Every call fetches the file again from the app context, so that context must be set
 * before first use.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug settings (server, channel, switches the debug menus set), kept in their own
 * SharedPreferences file.
 */
public final class PreferenceHelper {

    private static final String PREFS = "basis_debug_prefs";
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call, not cached; a null from AppContext.getContext() would throw here.
     */
    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, while a read right after already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public void clear() {
        // Removes every key in the file, not just one setting.
        prefs().edit().clear().apply();
    }
}
