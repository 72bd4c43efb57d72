/*
 * Public-field bean grouping debug mode, product id, channel id and log switches.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告 SDK 初始化参数。
 */
public class SdkInitConfig {

    public boolean debugMode;

    public String productId;

    public String channelId;

    public LogConfig logConfig;
}
