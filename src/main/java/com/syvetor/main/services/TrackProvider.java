/*
 * Starts the Sensors Analytics SDK once per instance, pointing it at a URL built on the current
 * host, and forwards events to it. init is synchronized and guarded by started, so repeat calls do
 * nothing. upload tracks events on the shared instance that init started.
 */
package com.syvetor.main.services;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.syh.ITrackProvider;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DeviceConfig;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 数据埋点：神策（Sensors Analytics）。初始化即启动神策（一次），数据发往当前服务器上藏起来的
 * 路径；隐私协议同意前不采集（同意时 ConfigManager2 打开采集）。SDK 的事件经 upload 发出。
 */
public class TrackProvider implements ITrackProvider {

    private boolean started;

    /**
     * Starts Sensors once. Until the privacy policy is agreed it collects nothing.
     */
    @Override
    public synchronized void init(Context context) {
        if (started) {
            return;
        }
        // started is set before the work, so a second call returns at once even if this start
        // threw.
        started = true;
        Context app = context.getApplicationContext();
        String serverUrl = NetIdentity.getUrl(NetIdentity.getHost(app),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                AppContextHolder.isDebug());
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        // The SDK's own logging follows the debug flag.
        options.enableLog(AppContextHolder.isDebug());
        // Without privacy agreement, collection starts disabled, and this method never turns it
        // back on.
        if (!DeviceConfig.getInstance().isPrivacyAgreed()) {
            options.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(app, options);
    }

    @Override
    public void upload(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }
}
