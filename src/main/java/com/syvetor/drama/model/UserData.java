/*
 * Holds a user's state in the short-drama app: public fields that fastjson binds to JSON keys
 * through @JSONField names. Nested static classes hold membership goods, balance and withdraw
 * rules, app configuration, withdraw entries, viewing statistics, daily tasks and per-drama
 * viewing progress. Almost all of it is plain data. The only logic is MemberGoods choosing and
 * checking payment types, and BalanceRatioConfig building a string. Fields with initializers
 * (dramaSourceType 1, viewOrder -1, the empty lists) keep that value when their key is absent from
 * the parsed JSON. Fields without one fall back to 0, false or null.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import unnamed.EcpmRange;
import unnamed.RecentRule;

/**
 * Every field is public and mutable and is read or written directly. Nothing here checks that the
 * values agree with each other, for example level against experience or balance against
 * totalBalance.
 */
public class UserData {

    /**
     * 入口类型：0 现金红包  1 金币
     */
    @JSONField(name = "activityChannel")
    public int activityChannel;

    /** 是否第一页有奖励  -1 不展示奖励入口  0 展示奖励入口且有红点   1 展示奖励入口无红点*/
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;

    /**
     * 是否拿过金币或者红包（金币体系：需要有次数记录）
     */
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    /**
     * 是否是新用户
     */
    @JSONField(name = "newUser")
    public boolean newUser;


    /**
     * 当前掌握的片段，根据短剧类型划分（免费、热点、高热、爆款）
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;

    /**
     * A plain int, so a missing key leaves 0, and 0 cannot be told apart from an absent value.
     */
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    /**
     * 用户达成条件的多分组
     */
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;

    /**
     * 高IECPM的比较值
     */
    @JSONField(name = "highEcpmComparePre")
    public RecentRule highEcpmComparePre;

    /**
     * This has no initializer, unlike viewDramaDetails, so it stays null when the key is missing
     * and readers must null-check it before iterating.
     */
    @JSONField(name = "highEcpmJudgeList")
    public List<EcpmRange> highEcpmJudgeList;

    /**
     * 模式
     */
    @JSONField(name = "userMode")
    public String userMode;

    /**
     * 用户会员信息
     */
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;

    /**
     * Nested objects like this one are null when the JSON omits them, so a caller has to
     * null-check them before reading their fields.
     */
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;

    /**
     * Holds the level, recommendation, drama-type and unlock configuration. Its own lists start
     * empty, but this reference itself may be null.
     */
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    /**
     * Level and experience arrive as separate values. No code here derives userLevel from userExp
     * through ConfigInfo.lvConfigs.
     */
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "userStatisticalData")
    public UserStatisticalData userStatisticalData;
    @JSONField(name = "everydayTasks")
    public List<DailyTask> everydayTasks;
    /**
     * Defaults to -1 rather than 0, so a parsed object without this key can be told apart from one
     * that carries order 0.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;
    /**
     * Starts as an empty list, so iterating is safe when the key is absent.
     */
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewDetail> viewDramaDetails = new ArrayList<>();
    @JSONField(name = "userCtime")
    public long userCtime;
    @JSONField(name = "currTime")
    public long currTime;


    /**
     * Groups the purchasable membership goods, the user's current membership and a carousel. The
     * carousel reuses the ConfigInfo.RecommendDrama type rather than a type of its own.
     */
    public static class MemberInfo {
        /**
         * 会员配置列表，包含会员的价格、到期时间等信息
         */
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoodsConfigs;

        /**
         * 用户当前会员信息
         */
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;

        /**
         * 轮播推荐短剧列表
         */
        @JSONField(name = "carouselDramas")
        public List<UserData.ConfigInfo.RecommendDrama> carouselDramas;

        /**
         * Prices here are Strings, not numbers, so any comparison or arithmetic on firstPrice,
         * originalPrice or unitPrice needs parsing first.
         */
        public static class MemberGoods {

            
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "timeliness")
            public String timeliness;

            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "subDesc")
            public String subDesc;

            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "commodityId")
            public String commodityId;

            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;


            /**
             * These four first-period values are raw ints with no constants or checks attached in
             * this class.
             */
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "prdName")
            public String prdName;

            /**
             * 套餐状态。NORMAL: 正常且售卖中，其他：不售卖
             */
            @JSONField(name = "status")
            public String status;

            @JSONField(name = "commodityProperty")
            public String commodityProperty;


            public static final int CODE_SMALL = 1;
            public static final int CODE_MEDIUM = 10;
            public static final int CODE_LARGE = 20;

            @JSONField(name = "icon")
            public String icon;

            @JSONField(name = "expireTime")
            public long expireTime;

            /**
             * 一级支付方式
             */
            @JSONField(name = "payType")
            public int payType;

            /**
             * May be null or empty, and entries may be null. The methods below guard against null
             * lists and, in the hasPayType checks, against null entries.
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;

            @JSONField(name = "defaultPayType")
            public int defaultPayType;

            /**
             * 默认支付方式在可选列表中时返回它，否则返回列表中的第一个，没有则返回 0
             */
            public int resolveDefaultPayType() {
                // The default wins only if it is positive and present in payTypes; List.contains
                // boxes it and compares with equals. Examples: default 2 with payTypes [1, 2]
                // returns 2; default 2 with [4, 1] returns 4, the first entry; default 0 with [8]
                // returns 8; any default with payTypes null or empty returns 0.
                if (defaultPayType > 0
                        && payTypes != null
                        && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * These are static and not final, so reassigning one changes what every hasPayType
             * check compares against. The values 1, 2, 4 and 8 are compared by equality, not as
             * bit masks: payTypes [3] matches neither payTypeOne nor payTypeTwo.
             */
            public static int payTypeOne = 1;
            public static int payTypeTwo = 2;
            public static int payTypeThree = 4;
            public static int payTypeFour = 8;
            /**
             * Scans the list linearly and stops at the first match. A null or empty list gives
             * false.
             */
            public boolean hasPayTypeOne() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer type : payTypes) {
                        // The null check comes first because type == payTypeOne unboxes the
                        // Integer, which would throw on a null entry. After unboxing, the
                        // comparison is by value, not by reference.
                        if (type != null && type == payTypeOne) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Same scan as hasPayTypeOne, matching payTypeTwo instead.
             */
            public boolean hasPayTypeTwo() {
                if (payTypes != null && !payTypes.isEmpty()) {
                    for (Integer type : payTypes) {
                        if (type != null && type == payTypeTwo) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * 会员商品时长
             */
            @JSONField(name = "memberDay")
            public int memberDay;

            /**
             * 会员商品时长类型
             */
            @JSONField(name = "memberType")
            public int memberType;

            @JSONField(name = "tips")
            public String tips;

            @JSONField(name = "remark")
            public String remark;

            /**
             * sdk 版本是否展示
             */
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

        }

        /**
         * One user's current membership. Its expireTime and memberType share names with
         * MemberGoods fields but describe the held membership, not a product on sale.
         */
        public static class UserMemberInfo {
            @JSONField(name = "preOrderId")
            public String preOrderId;

            /**
             * 用户购买会员总次数
             */
            @JSONField(name = "payTimes")
            public int payTimes;

            /**
             * 会员开始时间
             */
            @JSONField(name = "startTime")
            public long startTime;

            /**
             * 会员到期时间
             */
            @JSONField(name = "expireTime")
            public long expireTime;

            /**
             * 会员当前类型
             */
            @JSONField(name = "memberType")
            public int memberType;

            /**
             * 会员剩余天数
             */
            @JSONField(name = "memberDay")
            public int memberDay;

        }
    }

    /**
     * 余额信息
     */
    public static class BalanceInfo {

        /**
         * 余额
         */
        @JSONField(name = "balance")
        public double balance;

        /**
         * 当前累计总余额，包括提现后累计的
         */
        @JSONField(name = "totalBalance")
        public double totalBalance;

        /**
         * 提现条件
         */
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;

        /**
         * 最小提现金额
         */
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;

        /**
         * 显示的余额
         */
        @JSONField(name = "showBalance")
        public String showBalance;

        /**
         * 生效时间
         */
        @JSONField(name = "effectTime")
        public long effectTime;

        /**
         * 失效时间
         */
        @JSONField(name = "expireTime")
        public long expireTime;

        /**
         * 两套配置切换标志
         */
        @JSONField(name = "balanceVersion")
        public int balanceVersion;

        /**
         * 个人额外的提现活动信息
         */
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;

        /**
         * 按等级区间的提现比例配置
         */
        public static class BalanceRatioConfig {
            /**
             * Together with startLv, this bounds the level range the ratio applies to. Whether the
             * bounds are inclusive is left to the readers of this config.
             */
            @JSONField(name = "endLv")
            public long endLv;

            @JSONField(name = "startLv")
            public long startLv;

            /**
             * An int flag carried as received; this class does not interpret it.
             */
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;

            /**
             * 达到lv之后，可提现的金额
             */
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            /**
             * 配置id
             */
            @JSONField(name = "configId")
            public int configId;

            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;


            /**
             * Concatenates the fields in the order startLv, endLv, withdrawRatio,
             * noWithdrawAllUpgrade, cashbackRatio, configId, each preceded by a decoded label, and
             * closes with "}".
             */
            @Override
            public String toString() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + startLv
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + endLv
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + withdrawRatio
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + noWithdrawAllUpgrade
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + cashbackRatio
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + configId + "}";
            }
        }

        /**
         * 提现
         */
        public static class UserWithdrawInfo {

            /**
             * 用户当前配置id
             */
            @JSONField(name = "configId")
            public int configId;

            /**
             * 版本号
             */
            @JSONField(name = "configVersion")
            public int configVersion;

            /**
             * 提现比例
             */
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;

            /**
             * 返现比例
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;
            /**
             * 当天提现的钱数
             */
            @JSONField(name = "todayWithdrawMoney")
            public int todayWithdrawMoney;

            /**
             * 当天提现钱数限制
             */
            @JSONField(name = "todayWithdrawMoneyLimit")
            public int todayWithdrawMoneyLimit;

            /**
             * 总提现钱数
             */
            @JSONField(name = "withdrawMoney")
            public int withdrawMoney;

            /**
             * 当天提现次数
             */
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;

            /**
             * 累计提现次数
             */
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;

            /**
             * A counter like the other withdraw counts here, passed through without checks.
             */
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;

        }
    }

    /**
     * The two drama lists start empty. lvConfigs and unlockEpisodeConfigInfo have no initializer
     * and may be null.
     */
    public static class ConfigInfo {
        @JSONField(name = "lvConfigs")
        public List<LvConfig> lvConfigs;

        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();

        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();

        /**
         * A double ratio, kept apart from the episode counters in UserStatisticalData. No code
         * here applies it.
         */
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;

        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;

        /**
         * Null when absent, since it has no initializer, unlike its own specialUnlockConfigs list.
         */
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfigInfo unlockEpisodeConfigInfo;

        /**
         * 最大上限余额
         */
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;

        /**
         * 每剧集的余额奖励
         */
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;

        /**
         * Kept as a String, like maxBalanceAward, while episodeBalanceAward is a double, so
         * comparing these values needs a conversion.
         */
        @JSONField(name = "minEcpm")
        public String minEcpm;

        /**
         * Maps one level number to its experience range, from startExp to endExp.
         */
        public static class LvConfig {
            @JSONField(name = "lv")
            public int lv;

            @JSONField(name = "startExp")
            public long startExp;

            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * The id here is a String. SpecialUnlockConfig uses a long id, so matching across the two
         * needs a conversion.
         */
        public static class RecommendDrama {
            @JSONField(name = "center")
            public int center;

            @JSONField(name = "id")
            public String id;

            @JSONField(name = "recommendation")
            public String recommendation;

            @JSONField(name = "coverUrl")
            public String coverUrl;

            @JSONField(name = "dramaName")
            public String dramaName;

            @JSONField(name = "heatNum")
            public long heatNum;
        }

        /**
         * Its lists start empty, so a type with no exclusions or special entries parses to empty
         * lists rather than null. The ord field gives its sort position.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;

            @JSONField(name = "typeName")
            public String typeName;

            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();

            @JSONField(name = "ord")
            public int ord;

            /**
             * 特殊剧集配置
             */
            public static class SpecialIdxConfig {
                /**
                 * A String id, matching RecommendDrama.id, with idx naming the episode position
                 * inside that drama.
                 */
                @JSONField(name = "id")
                public String id;

                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatType")
                public int heatType;

                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }

        /**
         * Pairs one global episode count with per-drama overrides in specialUnlockConfigs, which
         * starts empty.
         */
        public static class UnlockEpisodeConfigInfo {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;

            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            /**
             * 特殊剧集配置
             */
            public static class SpecialUnlockConfig {
                /**
                 * A long, unlike the String ids in RecommendDrama and SpecialIdxConfig.
                 */
                @JSONField(name = "id")
                public long id;

                @JSONField(name = "idx")
                public int idx;

                @JSONField(name = "heatType")
                public int heatType;
            }
        }
    }

    /**
     * One withdraw option or record. The amount is a String and ord sets its order; the conditions
     * list may be null.
     */
    public static class WithdrawInfo {

        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;

        @JSONField(name = "withdrawId")
        public String withdrawId;

        @JSONField(name = "type")
        public int type;
        @JSONField(name = "amount")
        public String amount;

        @JSONField(name = "ord")
        public int ord;

        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;

        /**
         * One requirement for a withdraw: a condition type with its numeric target.
         */
        public static class WithdrawCondition {
            @JSONField(name = "conditionType")
            public int conditionType;
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
        }
    }

    /**
     * Today's counters sit next to running totals. dataTime is stored as given, and no code here
     * resets the today values.
     */
    public static class UserStatisticalData {
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        /**
         * 今日完整观看的剧集数量
         */
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
    }

    public static class DailyTask{
        public int taskId;
        public int taskProgress;
    }

    /**
     * receiveFinishAwardNo and viewOrder default to -1 so that an absent value differs from
     * episode 0. Episode lists hold Strings and start empty, and lastViewTime is a String.
     */
    public static class DramaViewDetail {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();
    }
}
