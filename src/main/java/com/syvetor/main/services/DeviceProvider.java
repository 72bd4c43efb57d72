package com.syvetor.main.services;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.componentprovider.syh.IDeviceProvider;
import com.syvetor.basis.componentprovider.syh.bean.DeviceActivateBean;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetIdentity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.debug.DebugToolsLauncher;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.CdidManager;
import unnamed.DeviceFingerprint;
import unnamed.DeviceInfo;

/**
 * 设备信息：设备 id（NetIdentity）、设备指纹（同盾，DeviceFingerprint）、Android id 与位置（DeviceInfo）、
 * 移动设备标识（广告核心记下的 OAID 与 CDID）、激活结果（DeviceActivateManager）；上报设备信息即启动
 * 设备指纹与 CDID 两个 SDK，它们各自把结果报给服务端。
 */
public class DeviceProvider implements IDeviceProvider {

    private final Application application;
    private boolean reported;

    public DeviceProvider(Application application) {
        this.application = application;
    }

    @Override
    public String getDeviceId() {
        return NetIdentity.getDeviceId(application);
    }

    /**
     * The device fingerprint (TongDun black box) once it was worked out, else null.
     */
    @Override
    public String getDeviceUid() {
        return DeviceFingerprint.getDeviceId();
    }

    @Override
    public String getAndroidId() {
        return DeviceInfo.getAndroidId(application);
    }

    /**
     * The Google advertising id needs Google Play services' client, which this build doesn't
     * carry: unknown (null).
     */
    @Override
    public String getGaid(Context context) {
        return null;
    }

    @Override
    public MdidInfoBean getMdidInfo() {
        AdCoreConfig.DeviceIdentifiers ids = AdCoreConfig.getDeviceIdentifiers();
        MdidInfoBean bean = new MdidInfoBean();
        bean.setOaid(ids.getOaid());
        bean.setCdid(ids.getCdid());
        return bean;
    }

    /**
     * The server's last answer about the device's activation, null while there is none: code 1 for
     * a device of the natural channel, else 0; data is the answer as JSON; oaid the device's OAID.
     */
    @Override
    public DeviceActivateBean getDeviceActivateBean() {
        com.telmeno.core.deviceActivate.DeviceActivateBean answer =
                DeviceActivateManager.getInstance().getDeviceActivateBean();
        if (answer == null) {
            return null;
        }
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.setCode(answer.isNatureChannel ? 1 : 0);
        bean.setOaid(AdCoreConfig.getDeviceIdentifiers().getOaid());
        bean.setData(JSON.toJSONString(answer));
        return bean;
    }

    /**
     * The last known location as "longitude,latitude"; null without permission or a fix.
     */
    @Override
    public String getGeo() {
        double[] location = DeviceInfo.getLocation(application);
        return location == null ? null : location[0] + "," + location[1];
    }

    /**
     * Starts the device fingerprint and the CDID SDKs once (after the privacy policy was agreed);
     * each reports its id to the server when it has it.
     */
    @Override
    public synchronized void reportDeviceInfo() {
        if (reported) {
            return;
        }
        reported = true;
        DeviceFingerprint.init(application);
        AdCoreParams params = AdCoreConfig.getParams();
        if (params != null) {
            CdidManager.getInstance().init(application, params);
        }
    }

    /**
     * The ad SDK's debug tools.
     */
    @Override
    public void startDebugPage(Activity activity) {
        new DebugToolsLauncher(activity).start();
    }
}
