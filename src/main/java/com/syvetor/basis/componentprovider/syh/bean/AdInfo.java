/*
 * Mutable bean for a loaded ad: its source platform, that source's slot id and its ecpm. Loaders
 * return it through getAdInfo.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 已加载广告的信息。
 */
public class AdInfo {

    private String source;
    private String sourceId;
    /**
     * Primitive double, so a value that was never set reads as 0.0 rather than as missing.
     */
    private double ecpm;

    /**
     * 广告源（平台）名称。
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 广告源的代码位 id.
     */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }
}
