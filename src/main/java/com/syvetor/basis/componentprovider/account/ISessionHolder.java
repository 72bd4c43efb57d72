/*
 * Offers one operation: dropping the current login session.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 登录会话。
 */
public interface ISessionHolder {

    void clearSession();
}
