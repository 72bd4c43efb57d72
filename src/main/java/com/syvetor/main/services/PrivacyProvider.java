/*
 * Passes the user's stored privacy-policy decision, read from DeviceConfig, to Umeng each time
 * init runs.
 */
package com.syvetor.main.services;

import android.content.Context;

import com.syvetor.basis.componentprovider.syh.IPrivacyProvider;
import com.syvetor.basis.utils.DeviceConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * 隐私协议：把用户对隐私协议的决定告诉友盟（submitPolicyGrantResult）。
 */
public class PrivacyProvider implements IPrivacyProvider {

    private final Context context;

    public PrivacyProvider(Context context) {
        // The application context is kept, so the provider holds on to no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        UMConfigure.submitPolicyGrantResult(context, DeviceConfig.getInstance().isPrivacyAgreed());
    }
}
