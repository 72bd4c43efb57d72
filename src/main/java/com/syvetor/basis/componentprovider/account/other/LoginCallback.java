/*
 * Reports a login's start, with its style (only WEIXIN exists), or its failure.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * 登录过程回调。
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailure();
}
