package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Steps of a WeChat sign-in: the SDK's raw response, the authorisation, and the user server's answer.
 */
public interface IWxCallback {

    void onResp(BaseResp baseResp);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);
}
