/*
 * Data holder for a reward claim result, filled by fastjson. The @JSONField names equal the field
 * names, so they only pin the JSON keys explicitly, and the unannotated fields map by their own
 * names.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.drama.datacenter.DramaRecord;

/**
 * 领取奖励结果
 */
public class ReceiveAwardBean {

    public String name;
    public String avatarUrl;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "userExp")
    public long userExp;
    public int userType;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "totalBalance")
    public double totalBalance;

    /**
     * Drama record sent with the reward; null when the JSON has none.
     */
    public DramaRecord dataCenterInfo;
}
