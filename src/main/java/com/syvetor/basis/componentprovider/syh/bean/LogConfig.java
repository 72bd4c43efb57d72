/*
 * Read-only set of SDK log switches with one boolean getter per field, carried to the SDK inside
 * SdkInitConfig.logConfig. The class declares no setters and no constructor, so a newly created
 * instance reports every switch as off.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * SDK 打开哪些日志。
 */
public class LogConfig {

    /**
     * Each field pairs with exactly one is-getter below, so adding a switch means adding both the
     * field and its getter. Every field defaults to false.
     */
    private boolean userTag;
    private boolean adStatUploadTag;
    private boolean adStatistLog;
    private boolean recordAdShowCount;
    private boolean adLoad;
    private boolean highEcpm;
    private boolean netRequest;
    private boolean innerSensorsData;
    private boolean windControl;
    private boolean behavior;
    private boolean adSource;
    private boolean push;
    private boolean adLoaderIntercept;

    public boolean isUserTag() {
        return userTag;
    }

    public boolean isAdStatUploadTag() {
        return adStatUploadTag;
    }

    public boolean isAdStatistLog() {
        return adStatistLog;
    }

    public boolean isRecordAdShowCount() {
        return recordAdShowCount;
    }

    public boolean isAdLoad() {
        return adLoad;
    }

    public boolean isHighEcpm() {
        return highEcpm;
    }

    public boolean isNetRequest() {
        return netRequest;
    }

    public boolean isInnerSensorsData() {
        return innerSensorsData;
    }

    public boolean isWindControl() {
        return windControl;
    }

    public boolean isBehavior() {
        return behavior;
    }

    public boolean isAdSource() {
        return adSource;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isAdLoaderIntercept() {
        return adLoaderIntercept;
    }
}
