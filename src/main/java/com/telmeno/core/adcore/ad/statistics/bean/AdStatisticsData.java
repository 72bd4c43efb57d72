package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * The request side of an ad result report: the position and the request's extra data.
 */
public class AdStatisticsData {
    private String adPositionId;
    private String requestExtra;

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getRequestExtra() {
        return requestExtra;
    }
}
