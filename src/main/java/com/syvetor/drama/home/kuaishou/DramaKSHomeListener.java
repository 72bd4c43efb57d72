/*
 * Only the balance info result passes through this listener.
 */
package com.syvetor.drama.home.kuaishou;

import com.syvetor.drama.model.UserData;

/**
 * 快手首页 presenter 的回调
 */
public interface DramaKSHomeListener {

    void balanceInfoCallback(UserData.BalanceInfo balanceInfo);
}
