package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝授权回调。onComplete() is called when the user left without authorising.
 */
public interface AlipayAuthCallback {

    void onResult(AlipayAuthBean result);

    void onError(String error);

    void onComplete();
}
