package com.telmeno.core.debug;

/**
 * Debug overrides of the app's identity.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    /**
     * Keeps {@code deviceId} as the device id to use from the next start on (debug mode only;
     * see {@link DebugRecordStore2}).
     */
    public static void setDeviceId(String deviceId) {
        DebugRecordStore2.getInstance().saveEntry(DebugRecordStore2.DebugKeys.primaryKey, deviceId);
    }
}
