/*
 * Holds one content page's settings as a Serializable model: unlock type, page style, platform,
 * strategy and promoter ids, ad slot ids, product and audience ids, and a list of channel ids.
 * Five ad slot fields are bound to differently named JSON keys through fastjson's @JSONField, so
 * parsing and writing use those keys, not the field names. getChannelId turns the first channel
 * entry into an int, falling back to 1090. The session id is created on the first getSessionId
 * call when none has been set, and that value is kept for later calls.
 */
package com.telmeno.core.contentsdk.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.List;

import unnamed.AdRequestHelper;

/**
 * 1. 公共参数
 * <p>
 * type	String	解锁类型
 * style	String	页面样式
 * platform	String	平台
 * stgId	String	所属策略
 * promoteId	String	推广商id
 * <p>
 * 2. 穿山甲广告参数
 * <p>
 * feedAdvertisingIdBeforeChapters	String	前广告
 * homeScreenInsertAdvertisingId	String	插屏广告
 * incentiveAdvertisingId	String	激励广告
 * feedAdvertisingIdBetweenChapters	String	中广告
 * baseBannerAdvertisingId	String	书架广告位ID
 */
public class ContentConfig implements Serializable {

    public String type; // 解锁类型
    public String style; // 页面样式
    public String platform; // 平台
    public String stgId; // 所属策略
    public String promoteId; // 推广商id
    /**
     * fastjson maps this field to the annotated key, so renaming the Java field leaves the JSON
     * key unchanged, but editing the annotation changes which key is read and written.
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId; // 章节前广告id
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId; // 插屏广告id
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;  // 激励广告id
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId; // 章节间广告id
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId; // 书列表广告
    public String adPosId; // ad_pos_id
    public String sourceId; // 内部渠道id
    public String contentPosName; // 页面名称
    public String contentPosId; // 页面位置
    public String prdId; // 产品id
    public String audienceId; // 人群包id
    /**
     * getChannelId reads only index 0 of this list, so any later entries have no effect there.
     */
    public List<String> channelIds; // 渠道配置聚合sdk id

    /**
     * Returns 1090 for a null or empty list, an empty first entry, or a first entry that does not
     * parse as an int. For example, ["2005","7"] gives 2005 and ["abc"] gives 1090.
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        if (channelIds == null || channelIds.isEmpty()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }
        String channel = channelIds.get(0);
        if (TextUtils.isEmpty(channel)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1090;
        }

        int channelId;
        try {
            // parseInt accepts no spaces and no value outside int range, so " 12" or "3000000000"
            // reaches the catch and becomes 1090.
            channelId = Integer.parseInt(channel);
        } catch (Exception e) {
            channelId = 1090;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channelId;
    }

    /**
     * This field is not transient, so Java serialization carries a generated id along with the
     * object.
     */
    private String mSessionId;

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty id is replaced by a newly generated one, so calling setSessionId("") makes
     * the next call create a fresh id.
     */
    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = AdRequestHelper.generateRequestId();
        }
        String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }
}
