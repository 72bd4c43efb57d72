/*
 * Gets either a result with two flags or a timeout notice.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 新用户礼包（会员试用）领取结果的接收者。
 */
public interface IGiftListener {

    void onResult(boolean requestGift, boolean success);

    void onTimeout();
}
