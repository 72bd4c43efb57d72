package com.telmeno.core.base.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The device id the requests identify the device with: its Android id.
 */
public final class NetUtils {

    private NetUtils() {
    }

    @SuppressLint("HardwareIds")
    public static String getId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
