package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Base of the statistics payloads that are sent as JSON by their annotated field names.
 */
public abstract class StatisticsBean {
}
