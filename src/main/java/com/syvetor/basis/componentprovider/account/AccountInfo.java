/*
 * Plain public fields and no logic, so JSON parsing fills them directly by field name.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 登录账号信息（服务端下发，fastjson 解析）。
 */
public class AccountInfo {

    public String userId;

    public String sessionId;

    /**
     * 接口加密用的密钥。
     */
    public String secretKey;

    /**
     * 注册时间（毫秒）。
     */
    public long registerTime;
}
