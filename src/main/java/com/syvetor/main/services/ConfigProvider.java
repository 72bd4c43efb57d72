/*
 * load applies the stored reply first and then calls refresh, so the business service can receive
 * configuration twice: once from storage and once from the server. request builds a body holding
 * the channel id and posts it through ServerRequests. Only refresh's success path, onConfig,
 * stores and applies the reply. isCaseNumberEnabled reads the in-memory copy set by apply, with
 * storage as fallback.
 */
package com.syvetor.main.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.syh.IConfigProvider;
import com.syvetor.basis.componentprovider.syh.bean.ConfigBean;
import com.syvetor.basis.net.NetIdentity;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelReader;

/**
 * 应用配置：向服务端要配置（服务名、接口名与字段名藏在代码里），回复存在本机，并交给业务服务
 * （配置字符串、会员配置、配置变更）。请求失败时保留上次存的配置。渠道可由调试菜单改写。
 */
public class ConfigProvider implements IConfigProvider {

    private static final String TAG = "ConfigProvider";
    private static final String PREFS = "main_services_config";
    private static final String KEY_REPLY = "reply";
    private static final String KEY_CHANNEL = "channel";

    /**
     * Application context, so this long-lived service does not hold on to an activity.
     */
    private final Context context;
    /**
     * The last applied reply; null until load or a successful refresh applies one.
     */
    private volatile JSONObject config;

    public ConfigProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Hands the stored configuration to the business service, then asks the server for a new one.
     */
    @Override
    public void load() {
        JSONObject stored = storedConfig();
        if (stored != null) {
            apply(stored);
        }
        refresh();
    }

    @Override
    public void refresh() {
        // A failed request is only logged, so the stored reply and the in-memory copy stay as they
        // were.
        request(this::onConfig, error -> LogUtils.warn(TAG, "config request failed: " + error));
    }

    @Override
    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject extra = new JSONObject();
        try {
            // The channel id goes under a key produced by StringDecoder; the catch covers only
            // JSONObject's checked exception.
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getChannelId());
        } catch (JSONException ignored) {
            // a String value always fits
        }
        // Direct callers of request get the raw reply, and nothing is stored or applied for them.
        ServerRequests.post(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, listener, errorListener);
    }

    private void onConfig(JSONObject reply) {
        // A null reply leaves storage and the current configuration untouched.
        if (reply == null) {
            return;
        }
        // Stored before applying, so the reply is kept even if applying throws.
        prefs().edit().putString(KEY_REPLY, reply.toString()).apply();
        apply(reply);
    }

    private void apply(JSONObject reply) {
        config = reply;
        IMainBusinessService business = ComponentProvider.getInstance().getMainProvider();
        business.applyConfigStrings(reply);
        business.applyVipConfig(reply);
        // A new ConfigBean is built for each change; the reply itself went through the two calls
        // above.
        business.onConfigChanged(new ConfigBean());
    }

    /**
     * The server the app talks to.
     */
    @Override
    public String getServerDomain() {
        return NetIdentity.getHost(context);
    }

    /**
     * The channel the debug menu set, else the app's own channel.
     */
    @Override
    public String getChannelId() {
        String channel = prefs().getString(KEY_CHANNEL, null);
        // A missing or empty override falls back to the channel ChannelReader gives for this app.
        return TextUtils.isEmpty(channel) ? ChannelReader.getChannel(context) : channel;
    }

    /**
     * Overrides the app's channel; empty goes back to the app's own.
     */
    @Override
    public void setChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            prefs().edit().remove(KEY_CHANNEL).apply();
        } else {
            prefs().edit().putString(KEY_CHANNEL, channel).apply();
        }
    }

    /**
     * Whether the configuration says to show the filing (case) number; false without one.
     */
    @Override
    public boolean isCaseNumberEnabled() {
        // Falls back to the stored reply when nothing has been applied yet. Returns false when
        // neither exists or the key is absent.
        JSONObject current = config != null ? config : storedConfig();
        return current != null && current.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    private JSONObject storedConfig() {
        String text = prefs().getString(KEY_REPLY, null);
        // Missing, empty or unparsable stored text all give null, so callers treat them alike.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
