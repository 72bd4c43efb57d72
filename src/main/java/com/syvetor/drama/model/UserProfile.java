/*
 * Builds a profile snapshot for one user: name and avatar, experience and level, balance and
 * ticket totals next to their award amounts. It reuses UserData's statistics, task and view-detail
 * types and adds a data-center record plus two ability flags. Fields without @JSONField are bound
 * by their own field names.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import com.syvetor.drama.datacenter.DramaRecord;

/**
 * 用户 Profile
 */
public class UserProfile {

    public String name;
    public String avatarUrl;
    /**
     * awardExp is the granted amount, while userExp is the current total. Nothing here adds one to
     * the other.
     */
    @JSONField(name = "awardExp")
    public long awardExp;
    /**
     * 当前用户经验
     */
    @JSONField(name = "userExp")
    public long userExp;
    public int userType;
    /**
     * 当前用户等级
     */
    @JSONField(name = "userLevel")
    public int userLevel;

    /**
     * 奖励金额
     */
    @JSONField(name = "awardBalance")
    public double awardBalance;
    /**
     * 当前金额
     */
    @JSONField(name = "balance")
    public double balance;

    /**
     * 奖励剧券
     */
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;

    /**
     * 当前数量
     */
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    /**
     * 总金额
     */
    @JSONField(name = "totalBalance")
    public double totalBalance;

    /**
     * 总剧券
     */
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    /**
     * 当前已解锁剧集
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> currUnlockEpisodes;
    public boolean newUser;

    @JSONField(name = "userStatisticalData")
    public UserData.UserStatisticalData userStatisticalData;

    @JSONField(name = "everydayTasks")
    public List<UserData.DailyTask> everydayTasks;

    @JSONField(name = "viewDramaDetails")
    public List<UserData.DramaViewDetail> viewDramaDetails;

    public DramaRecord dataCenterInfo;

    public boolean canWithdraw;

    public boolean canViewAd;

}
