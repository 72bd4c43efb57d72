/*
 * Keeps the settings the server sends for the SDK, both in memory and on the device. init loads
 * the last stored reply from private preferences. refresh posts a request through ServerRequests
 * and, on a non-null reply, replaces the in-memory object and writes its JSON text back. A failed
 * request only logs, so the previous settings stay. The getters read single fields from whatever
 * object is current, so before init or any reply they see an empty object.
 */
package com.syvetor.main.services;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.syh.ISettingsProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISdkConfigService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端给 SDK 的设置（城市、广告展示与点击次数）：init 读出本机存的一份，refresh 向服务端要新的
 * （服务名、接口名与字段名藏在代码里），回复存在本机；请求失败时保留上次的。
 */
public class SdkSettings implements ISettingsProvider, ISdkConfigService {

    private static final String TAG = "SdkSettings";
    private static final String PREFS = "main_services_sdk_settings";
    private static final String KEY_REPLY = "reply";

    private final Context context;
    /**
     * The object is replaced whole rather than edited in place, and it is volatile, so a reader
     * sees either the old object or the new one.
     */
    private volatile JSONObject settings = new JSONObject();

    public SdkSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init(Application application) {
        String text = prefs().getString(KEY_REPLY, null);
        // An absent or empty stored string leaves the empty object in place, and so does an
        // unreadable one, which is only logged.
        if (!TextUtils.isEmpty(text)) {
            try {
                settings = new JSONObject(text);
            } catch (JSONException e) {
                LogUtils.warn(TAG, "stored settings unreadable: " + e.getMessage());
            }
        }
    }

    @Override
    public void refresh() {
        ServerRequests.post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                null, this::onSettings, error -> LogUtils.warn(TAG, "settings request failed: " + error));
    }

    private void onSettings(JSONObject reply) {
        if (reply == null) {
            return;
        }
        settings = reply;
        // The in-memory value is updated before the asynchronous apply, so the getters see the new
        // reply at once.
        prefs().edit().putString(KEY_REPLY, reply.toString()).apply();
    }

    @Override
    public String getCity() {
        // optString gives an empty string when the field is missing.
        return settings.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdShowTimes(Context context) {
        // optInt gives 0 when the field is absent or not numeric, so before any reply both counts
        // read as 0.
        return settings.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getAdClickTimes(Context context) {
        return settings.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
