/*
 * Declares event tracking: an init with a Context, and uploads of named events with JSON
 * properties.
 */
package com.syvetor.basis.componentprovider.syh;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据埋点。
 */
public interface ITrackProvider {

    void init(Context context);

    void upload(String event, JSONObject properties);
}
