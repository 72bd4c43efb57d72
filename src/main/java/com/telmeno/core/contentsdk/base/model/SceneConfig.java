/*
 * Holds one scene's parameters as a Serializable model: record id, scene id, ad id, interstitial
 * ad id, track id and platform name. Each getter reads its public field into a local and returns
 * it unchanged. No getter supplies a default, so a field that was never set comes back as null.
 * Callers can also read or write the public fields directly, and the getters then return whatever
 * was last assigned.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

/**
 * 场景参数配置
 * <p>
 * id	String	id
 * adId	String	广告id
 * adInsertId	String	插屏广告id
 * placeId	String	赛道ID
 * platformName	String	平台名称
 * sceneId	String	场景ID
 */
public class SceneConfig implements Serializable {

    /**
     * These fields are public and have no setters, so the object's contents are changed by direct
     * assignment, including by whatever fills the object.
     */
    public String id;
    public String sceneId;
    public String adId;
    public String adInsertId;
    public String placeId;
    public String platformName;

    /**
     * Returns the id field as it is, with no check for null or empty.
     */
    public String getId() {
        long startTime = System.currentTimeMillis();
        String value = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored platform name without comparing it against the ContentPlatform constants.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927322008L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
