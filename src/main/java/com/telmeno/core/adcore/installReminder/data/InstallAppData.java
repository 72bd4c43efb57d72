package com.telmeno.core.adcore.installReminder.data;

/**
 * An app an ad downloaded that waits to be installed.
 */
public class InstallAppData {
    private final String packageName;

    public InstallAppData(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
