/*
 * Declares device identity lookups: several device ids, the advertising id (which needs a
 * Context), mobile device identifiers, the activation result and a geo string. It also reports
 * device info and opens a debug page.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.bean.DeviceActivateBean;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

/**
 * 设备信息。
 */
public interface IDeviceProvider {

    String getDeviceId();

    String getDeviceUid();

    String getAndroidId();

    String getGaid(Context context);

    MdidInfoBean getMdidInfo();

    DeviceActivateBean getDeviceActivateBean();

    String getGeo();

    void reportDeviceInfo();

    void startDebugPage(Activity activity);
}
