package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.controller.DeviceActivateNetController;

import org.json.JSONObject;

import unnamed.PrejudgeNatureCallback;

/**
 * The device's activation: the SDK reports the ad behaviour it measures ({@link #reportActivityEvent});
 * what the server answers about the device, its nature flag as the app's nature checker judges it
 * ({@link com.telmeno.core.adcore.core.AdCoreParams#getNatureChecker()}), is kept and read back with
 * {@link #getDeviceActivateBean()}.
 */
public final class DeviceActivateManager {

    private static final String PREFS_NAME = "telmeno_device_activate";
    private static final String KEY_BEAN = "device_activate_bean";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private volatile DeviceActivateBean deviceActivateBean;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /** The server's last answer about the device, or null when it has not answered yet. */
    public DeviceActivateBean getDeviceActivateBean() {
        DeviceActivateBean bean = deviceActivateBean;
        if (bean == null) {
            String json = prefs().getString(KEY_BEAN, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    bean = JSON.parseObject(json, DeviceActivateBean.class);
                } catch (Exception e) {
                    bean = null;
                }
                deviceActivateBean = bean;
            }
        }
        return bean;
    }

    /**
     * Reports the value measured for one kind of activation event ({@code type}); the server's
     * answer about the device replaces the one kept.
     */
    public void reportActivityEvent(int type, String value) {
        new DeviceActivateNetController(Utils.getApp()).reportEvent(type, value, this::onAnswer, error -> {
        });
    }

    private void onAnswer(JSONObject response) {
        if (response == null) {
            return;
        }
        String json = response.toString();
        DeviceActivateBean bean;
        try {
            bean = JSON.parseObject(json, DeviceActivateBean.class);
        } catch (Exception e) {
            return;
        }
        if (bean != null) {
            PrejudgeNatureCallback checker = AdCoreConfig.getParams() != null
                    ? AdCoreConfig.getParams().getNatureChecker() : null;
            if (checker != null) {
                checker.loadNature(new PrejudgeNatureBean(bean.isNatureChannel),
                        isNature -> bean.isNatureChannel = isNature);
            }
            deviceActivateBean = bean;
            prefs().edit().putString(KEY_BEAN, JSON.toJSONString(bean)).apply();
        }
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
