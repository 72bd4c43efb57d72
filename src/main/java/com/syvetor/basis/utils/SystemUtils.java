package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the system the app runs on: the vendor ROM and the app's default user group.
 */
public final class SystemUtils {

    public static final int ROM_OTHER = 0;
    public static final int ROM_EMUI = 1;
    public static final int ROM_MIUI = 2;
    public static final int ROM_COLOROS = 3;
    public static final int ROM_FUNTOUCH = 4;
    public static final int ROM_FLYME = 5;

    private SystemUtils() {
    }

    /** The vendor ROM, from the manufacturer: one of the ROM_ constants. */
    public static int getRomType() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if (m.contains("huawei") || m.contains("honor")) {
            return ROM_EMUI;
        }
        if (m.contains("xiaomi") || m.contains("redmi")) {
            return ROM_MIUI;
        }
        if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) {
            return ROM_COLOROS;
        }
        if (m.contains("vivo")) {
            return ROM_FUNTOUCH;
        }
        if (m.contains("meizu")) {
            return ROM_FLYME;
        }
        return ROM_OTHER;
    }

    /** True where the notification bar shows small icons in colour (MIUI, and Android before 5.0). */
    public static boolean useColorSmallIcon() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getRomType() == ROM_MIUI;
    }

    /** The user group an install belongs to until the server assigns one: the app's package. */
    public static String getDefaultGroup(Context context) {
        return context.getPackageName();
    }
}
