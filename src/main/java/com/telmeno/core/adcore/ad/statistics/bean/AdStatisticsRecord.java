/*
 * Holds one ad show, click or detail record as a read-only value: position, media, source,
 * aggregation, ad and strategy ids, plus load, show and download times. Each field is private and
 * exposed only through a getter, and the class has no setter or constructor with arguments, so
 * none of its own methods ever change a record's values.
 */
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
    /**
     * The three load times are kept apart: loadDuration is its own stored value and not worked out
     * from loadEndTime minus loadStartTime, so a record with start 1000 and end 1500 reports
     * whatever duration it holds, 0 if none was given.
     */
    private long loadStartTime;
    private long loadEndTime;
    private long loadDuration;
    /**
     * Show times follow the same rule as load times: showDuration is returned as stored and never
     * derived from the show start and end.
     */
    private long showStartTime;
    private long showEndTime;
    private long showDuration;
    /**
     * No field here has an initializer, so a long or int left unset reads 0 and a String reads
     * null.
     */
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

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getSubPackageName() {
        return subPackageName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public long getShowStartTime() {
        return showStartTime;
    }

    public long getShowEndTime() {
        return showEndTime;
    }

    public long getShowDuration() {
        return showDuration;
    }

    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public int getDownloadTriggerType() {
        return downloadTriggerType;
    }

    public int getDownloadStartIndex() {
        return downloadStartIndex;
    }

    public String getSourcePrimaryId() {
        return sourcePrimaryId;
    }

    public String getSourceSecondaryId() {
        return sourceSecondaryId;
    }

    public String getSourceTertiaryId() {
        return sourceTertiaryId;
    }

    public String getAggregatePositionId() {
        return aggregatePositionId;
    }

    public String getAggregateSourceId() {
        return aggregateSourceId;
    }

    public String getAdPrimaryId() {
        return adPrimaryId;
    }

    public String getAdSecondaryId() {
        return adSecondaryId;
    }

    public String getAdTertiaryId() {
        return adTertiaryId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getAdSeriesId() {
        return adSeriesId;
    }

    public String getAdTagId() {
        return adTagId;
    }
}
