package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 一条已加载、未展示的广告缓存。Ordered best first: higher ecpm first, then by ad id, so that a
 * sorted set keeps distinct ads of equal ecpm.
 */
public class ValidCache implements Comparable<ValidCache> {

    /**
     * 广告 id.
     */
    public String adId;

    public double ecpm;

    /**
     * ecpm 换算出的展示值。
     */
    public String ecpmText;

    public String balance;

    /**
     * 上报事件时携带的值。
     */
    public String eventValue;

    @Override
    public int compareTo(ValidCache other) {
        int byEcpm = Double.compare(other.ecpm, ecpm);
        if (byEcpm != 0) {
            return byEcpm;
        }
        String mine = adId == null ? "" : adId;
        String theirs = other.adId == null ? "" : other.adId;
        return mine.compareTo(theirs);
    }
}
