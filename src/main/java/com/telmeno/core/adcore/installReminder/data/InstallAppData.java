package com.telmeno.core.adcore.installReminder.data;

/**
 * An app an ad downloaded that waits to be installed.
 */
public class InstallAppData {
}
