/*
 * Public fields only, with no logic; three separate avatar URL fields and a bind string, each null
 * when absent.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 用户资料（服务端下发，fastjson 解析）。
 */
public class AccountProfile {

    public String userId;

    public String nickname;

    public String accountName;

    /**
     * 绑定的第三方账号信息，未绑定时为空。
     */
    public String bindInfo;

    public String avatarUrl;

    public String largeAvatarUrl;

    public String smallAvatarUrl;
}
