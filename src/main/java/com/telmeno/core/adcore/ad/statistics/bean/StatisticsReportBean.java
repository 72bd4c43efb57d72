package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * A statistics payload reported as a whole (its annotated fields are the JSON sent).
 */
public class StatisticsReportBean extends StatisticsBean {
}
