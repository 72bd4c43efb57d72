package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Pages of the support module that other modules open.
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int type, String callBackUrl, SceneAdPath path);

    void launchWithdrawActivity(Context context);
}
