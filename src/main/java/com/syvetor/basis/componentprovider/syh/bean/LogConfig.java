package com.syvetor.basis.componentprovider.syh.bean;

/**
 * SDK 打开哪些日志。
 */
public class LogConfig {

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

    public void setUserTag(boolean userTag) {
        this.userTag = userTag;
    }

    public boolean isAdStatUploadTag() {
        return adStatUploadTag;
    }

    public void setAdStatUploadTag(boolean adStatUploadTag) {
        this.adStatUploadTag = adStatUploadTag;
    }

    public boolean isAdStatistLog() {
        return adStatistLog;
    }

    public void setAdStatistLog(boolean adStatistLog) {
        this.adStatistLog = adStatistLog;
    }

    public boolean isRecordAdShowCount() {
        return recordAdShowCount;
    }

    public void setRecordAdShowCount(boolean recordAdShowCount) {
        this.recordAdShowCount = recordAdShowCount;
    }

    public boolean isAdLoad() {
        return adLoad;
    }

    public void setAdLoad(boolean adLoad) {
        this.adLoad = adLoad;
    }

    public boolean isHighEcpm() {
        return highEcpm;
    }

    public void setHighEcpm(boolean highEcpm) {
        this.highEcpm = highEcpm;
    }

    public boolean isNetRequest() {
        return netRequest;
    }

    public void setNetRequest(boolean netRequest) {
        this.netRequest = netRequest;
    }

    public boolean isInnerSensorsData() {
        return innerSensorsData;
    }

    public void setInnerSensorsData(boolean innerSensorsData) {
        this.innerSensorsData = innerSensorsData;
    }

    public boolean isWindControl() {
        return windControl;
    }

    public void setWindControl(boolean windControl) {
        this.windControl = windControl;
    }

    public boolean isBehavior() {
        return behavior;
    }

    public void setBehavior(boolean behavior) {
        this.behavior = behavior;
    }

    public boolean isAdSource() {
        return adSource;
    }

    public void setAdSource(boolean adSource) {
        this.adSource = adSource;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isAdLoaderIntercept() {
        return adLoaderIntercept;
    }

    public void setAdLoaderIntercept(boolean adLoaderIntercept) {
        this.adLoaderIntercept = adLoaderIntercept;
    }
}
