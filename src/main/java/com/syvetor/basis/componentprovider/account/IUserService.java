package com.syvetor.basis.componentprovider.account;

import unnamed.ResultCallback;

/**
 * 当前用户。
 */
public interface IUserService {

    boolean isLogin();

    /**
     * The callback gets the new login state each time it changes, until removed.
     */
    void addLoginCallback(ResultCallback<Boolean> callback);

    void removeLoginCallback(ResultCallback<Boolean> callback);

    String getUserId();

    String getAccountId();

    /**
     * 会员 id，非会员为空。
     */
    String getMemberId();

    /**
     * Writes the local user state out to the modules that keep a copy.
     */
    void sync();

    /**
     * Fetches the user state from the server again.
     */
    void refresh();
}
