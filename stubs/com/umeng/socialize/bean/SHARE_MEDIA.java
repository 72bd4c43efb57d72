/*
 * Stand-in for Umeng Share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA). Umeng share and
 * sign-in is not served here (see UMShareAPI); only the platform the code names is listed.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
