package com.telmeno.core.base.log;

/**
 * Log categories that can be switched on and off one by one; {@link #getValue()} is the
 * namespace a log call is made under.
 */
public enum LogConfigE {
    USER_TAG("user tags"),
    AD_LOAD("ad loading"),
    AUTO_AD_LOAD("automatic ad loading"),
    HIGH_ECPM("high eCPM ads"),
    AD_SOURCE("ad sources"),
    NET_REQUEST("network requests"),
    AD_STATIST_LOG("ad statistics"),
    AD_STAT_UPLOAD_TAG("ad statistics upload"),
    RECORD_AD_SHOW_COUNT("ad show counts"),
    INNER_SENSORS_DATA("internal Sensors data"),
    WIND_CONTROL("risk control"),
    PUSH("push"),
    BEHAVIOR("user behaviour"),
    AD_LOADER_INTERCEPT("ad loader interception"),
    AD_CACHE_NOTIFY("ad cache notices"),
    AD_CACHE_POOL("ad cache pool");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getValue() {
        return name();
    }
}
