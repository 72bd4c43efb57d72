package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default key-value store over SharedPreferences. Writes are collected and stored by
 * {@link #apply()} or {@link #commit()}.
 */
public final class SharedPrefs {

    private static final String PREFS = "basis_shared_prefs";

    private static volatile SharedPrefs instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        SharedPrefs p = instance;
        if (p == null) {
            synchronized (SharedPrefs.class) {
                p = instance;
                if (p == null) {
                    p = new SharedPrefs(context);
                    instance = p;
                }
            }
        }
        return p;
    }

    /** Opens the store ahead of first use so later reads don't wait on the disk. */
    public static void init() {
        getInstance(AppContext.getContext()).prefs.getAll();
    }

    /** Empties the store (after a server or channel switch). */
    public static void clearCache(Context context) {
        getInstance(context).clear();
    }

    public synchronized void clear() {
        editor = null;
        prefs.edit().clear().commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public synchronized SharedPrefs putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public synchronized SharedPrefs putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public synchronized SharedPrefs putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public synchronized SharedPrefs putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    /** Stores the collected writes in the background. */
    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /** Stores the collected writes now; false if they could not be written. */
    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
