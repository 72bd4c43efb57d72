package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppContext;

/**
 * The server the app talks to: a setting kept on the device, pointing at this machine unless switched
 * (the debug menu switches it).
 */
public final class ServerSwitcher {

    /** The host used until another server is chosen. */
    public static final String DEFAULT_HOST = "http://127.0.0.1";

    private static final String PREFS = "basis_server";
    private static final String KEY_SERVER = "server";

    private static final ServerSwitcher INSTANCE = new ServerSwitcher();

    private ServerSwitcher() {
    }

    public static ServerSwitcher getInstance() {
        return INSTANCE;
    }

    /** Chooses the server (scheme and host, e.g. http://10.0.2.2:8080); empty goes back to the default. */
    public void setServer(String host) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            prefs.edit().remove(KEY_SERVER).apply();
        } else {
            prefs.edit().putString(KEY_SERVER, trimSlash(host)).apply();
        }
        NetIdentity.reset();
    }

    /** The chosen server, or the default. */
    String getServer() {
        SharedPreferences prefs = prefs();
        String host = prefs == null ? null : prefs.getString(KEY_SERVER, null);
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }

    /** True when a server other than the default was chosen. */
    boolean isSwitched() {
        SharedPreferences prefs = prefs();
        return prefs != null && !TextUtils.isEmpty(prefs.getString(KEY_SERVER, null));
    }

    private static String trimSlash(String host) {
        String h = host.trim();
        while (h.endsWith("/")) {
            h = h.substring(0, h.length() - 1);
        }
        return h;
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
