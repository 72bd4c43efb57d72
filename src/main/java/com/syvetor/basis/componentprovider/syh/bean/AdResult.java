/*
 * Mutable bean for the reward that an ad request returns. AdRequest.getResult hands it back once
 * onAdLoaded has fired, with an id, title, type, amount and an extra string.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告请求的结果（奖励）。
 */
public class AdResult {

    private String id;
    private String title;
    private String type;
    /**
     * Primitive double, so it reads 0.0 when the reply set no amount.
     */
    private double amount;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
