/*
 * Gives the SDK's version name as its build configuration sets it.
 */
package com.telmeno.core.standard;

import com.telmeno.core.BuildConfig;

/**
 * The SDK's own version.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

}
