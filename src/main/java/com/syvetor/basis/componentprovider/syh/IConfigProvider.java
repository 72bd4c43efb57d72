package com.syvetor.basis.componentprovider.syh;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 应用配置（服务端下发）。
 */
public interface IConfigProvider {

    void load();

    void refresh();

    /**
     * Asks the server for the configuration and hands the raw reply back.
     */
    void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    String getServerDomain();

    String getChannelId();

    void setChannel(String channel);

    /**
     * 是否展示备案号。
     */
    boolean isCaseNumberEnabled();
}
