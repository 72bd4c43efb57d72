/*
 * Gives synchronous access to the current account's info and profile objects.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 当前登录账号的信息与资料（本地缓存）。
 */
public interface IAccountProvider {

    AccountInfo getAccountInfo();

    AccountProfile getAccountProfile();
}
