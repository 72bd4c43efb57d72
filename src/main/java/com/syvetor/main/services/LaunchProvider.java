/*
 * Starts the new-user gift check through GiftTrialManager's shared instance when the launch flow
 * reaches this step.
 */
package com.syvetor.main.services;

import android.app.Application;

import com.syvetor.basis.componentprovider.syh.ILaunchProvider;

import unnamed.GiftTrialManager;

/**
 * 启动流程的最后一步（隐私协议同意、SDK 初始化之后）：新用户礼包检查。GiftTrialManager 把结果交给
 * 礼包监听者、刷新用户，并发出主界面接收的结果事件。
 */
public class LaunchProvider implements ILaunchProvider {

    @Override
    public void start(Application application) {
        GiftTrialManager.getInstance().checkGift();
    }
}
