package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * One ad show, click or detail event as the statistics report it: ids, times and download.
 */
public class AdStatisticsRecord {
    private String adPositionId;
    private String mediaId;
    private String mediaType;
    private String subPackageName;
    private String sdkVersion;
    private long loadStartTime;
    private long loadEndTime;
    private long loadDuration;
    private long showStartTime;
    private long showEndTime;
    private long showDuration;
    private long downloadStartTime;
    private int downloadTriggerType;
    private int downloadStartIndex;
    private String sourcePrimaryId;
    private String sourceSecondaryId;
    private String sourceTertiaryId;
    private String aggregatePositionId;
    private String aggregateSourceId;
    private String adPrimaryId;
    private String adSecondaryId;
    private String adTertiaryId;
    private String strategyId;
    private String adSeriesId;
    private String adTagId;

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getSubPackageName() {
        return subPackageName;
    }

    public void setSubPackageName(String subPackageName) {
        this.subPackageName = subPackageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public long getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(long showStartTime) {
        this.showStartTime = showStartTime;
    }

    public long getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(long showEndTime) {
        this.showEndTime = showEndTime;
    }

    public long getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public int getDownloadTriggerType() {
        return downloadTriggerType;
    }

    public void setDownloadTriggerType(int downloadTriggerType) {
        this.downloadTriggerType = downloadTriggerType;
    }

    public int getDownloadStartIndex() {
        return downloadStartIndex;
    }

    public void setDownloadStartIndex(int downloadStartIndex) {
        this.downloadStartIndex = downloadStartIndex;
    }

    public String getSourcePrimaryId() {
        return sourcePrimaryId;
    }

    public void setSourcePrimaryId(String sourcePrimaryId) {
        this.sourcePrimaryId = sourcePrimaryId;
    }

    public String getSourceSecondaryId() {
        return sourceSecondaryId;
    }

    public void setSourceSecondaryId(String sourceSecondaryId) {
        this.sourceSecondaryId = sourceSecondaryId;
    }

    public String getSourceTertiaryId() {
        return sourceTertiaryId;
    }

    public void setSourceTertiaryId(String sourceTertiaryId) {
        this.sourceTertiaryId = sourceTertiaryId;
    }

    public String getAggregatePositionId() {
        return aggregatePositionId;
    }

    public void setAggregatePositionId(String aggregatePositionId) {
        this.aggregatePositionId = aggregatePositionId;
    }

    public String getAggregateSourceId() {
        return aggregateSourceId;
    }

    public void setAggregateSourceId(String aggregateSourceId) {
        this.aggregateSourceId = aggregateSourceId;
    }

    public String getAdPrimaryId() {
        return adPrimaryId;
    }

    public void setAdPrimaryId(String adPrimaryId) {
        this.adPrimaryId = adPrimaryId;
    }

    public String getAdSecondaryId() {
        return adSecondaryId;
    }

    public void setAdSecondaryId(String adSecondaryId) {
        this.adSecondaryId = adSecondaryId;
    }

    public String getAdTertiaryId() {
        return adTertiaryId;
    }

    public void setAdTertiaryId(String adTertiaryId) {
        this.adTertiaryId = adTertiaryId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getAdSeriesId() {
        return adSeriesId;
    }

    public void setAdSeriesId(String adSeriesId) {
        this.adSeriesId = adSeriesId;
    }

    public String getAdTagId() {
        return adTagId;
    }

    public void setAdTagId(String adTagId) {
        this.adTagId = adTagId;
    }
}
