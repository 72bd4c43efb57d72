package com.syvetor.main.services;

import com.syvetor.basis.componentprovider.account.IGiftListener;
import com.syvetor.basis.utils.LogUtils;

/**
 * 新用户礼包结果的接收者。GiftTrialManager itself refreshes the user and posts the sticky result
 * event the main screen takes; nothing in the code asks the listener for more than to take the
 * outcome, which it writes to the log.
 */
public class GiftResultListener implements IGiftListener {

    private static final String TAG = "GiftResult";

    @Override
    public void onResult(boolean requestGift, boolean success) {
        LogUtils.info(TAG, "gift requested=" + requestGift + " success=" + success);
    }

    @Override
    public void onTimeout() {
        LogUtils.info(TAG, "gift check timed out");
    }
}
