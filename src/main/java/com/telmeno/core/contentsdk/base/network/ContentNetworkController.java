/*
 * Builds two requests against the host from NetworkErrors: one posts an API key and turns the JSON
 * reply into a ContentConfig tagged with a session id, and the other fetches an encrypted platform
 * key list, decrypts it and turns it into a map. Both methods build through newContentRequest,
 * attach a ResponseParser with parse, and return the request unsent, so the caller adds listeners
 * and calls sendRequest. The static update method runs this for the key list and hands the map to
 * ContentPlatformKeyStore. The session id is created per instance unless replaced, and it goes
 * into every tracking event of the config request.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.ContentPlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;
import com.telmeno.core.contentsdk.base.model.Constants;
import com.syvetor.vipgift.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;
import unnamed.AdRequestHelper;
import unnamed.RsaDecryptor;
import unnamed.ExecutorHelper;

public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Holds the last URL built by getContentConfig. The config parser reads it later for its debug
     * log, so a second call on the same instance changes what an earlier request logs.
     */
    private String mUrl;
    /**
     * Goes into the config tracking events and the parsed ContentConfig. It is set at construction
     * and only counts if setSessionId replaces it before the parser runs.
     */
    private String mSessionId;

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        super.onStateChanged(owner, event);
    }

    public static void update(Context context) {
        // The controller is built, wired and sent on the main thread, and no reference to it is
        // kept after sendRequest.
        ExecutorHelper.executeOnMainThread(() -> {
            new ContentNetworkController(context).getContentKeyConfig()
                    .setResponseListener(new Response.Listener<Map<String, ContentPlatformKey>>() {
                        @Override
                        public void onResponse(Map<String, ContentPlatformKey> data) {
                            applyKeys(data);
                        }

                        // A null map, from a null reply or an empty encrypted field, leaves the
                        // store untouched. An empty map still reaches update.
                        public void applyKeys(Map<String, ContentPlatformKey> data) {
                            if (data == null) {
                                return;
                            }
                            ContentPlatformKeyStore.getInstance().update(data);
                        }
                    }).sendRequest();
        });
    }

    public ContentNetworkController(Context context) {
        super(context);
        // Gives each instance its own id, so events from separate config requests can be told
        // apart.
        mSessionId = AdRequestHelper.generateRequestId();
    }

    @Override
    protected String getHost() {
        return NetworkErrors.getHostUrl();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    public Context getContext() {
        // Returns the application context, which outlives any activity the controller was built
        // from.
        return mContext.getApplicationContext();
    }

    public ParsedJsonRequest<ContentConfig> getContentConfig(String apiKey) {
        JSONObject data = new JSONObject();
        try {
            // A JSONException here is only logged, and the request still goes out with a body that
            // lacks the key.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apiKey);
        } catch (JSONException e) {
            ContentLog.error(e);
        }
        mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<ContentConfig> request = newContentRequest().setUrl(mUrl).setJsonBody(data)
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the only action in this listener is a tracking
                        // event carrying the session id.
                        SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    }
                }).build();
        parse(request, new ResponseParser() {
            @Override
            public Object parse(Object response) {
                // The cast relies on the parse hook handing over the reply as a JSONObject.
                return parseObject((JSONObject) response);
            }

            public ContentConfig parseObject(JSONObject json) {
                if (json == null) {
                    SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                String strResult = json.toString();
                // fastjson fills ContentConfig by matching field names in the reply's text form. A
                // null result sends a failure event and returns null.
                ContentConfig result = JSON.parseObject(strResult, ContentConfig.class);
                if (result == null) {
                    SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), mSessionId).send();
                    return null;
                }
                if (ContentLog.isEnabled()) {
                    ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + strResult);
                }
                // The id is set before the success event, so the config passed to applyConfig
                // already carries it.
                result.setSessionId(mSessionId);
                SensorsTracker.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{})).applyConfig(result).send();
                return result;
            }
        });
        return request;
    }

    public ParsedJsonRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        // This local URL is captured by the parser below for its debug log, unlike the shared
        // field used by getContentConfig.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<Map<String, ContentPlatformKey>> request = newContentRequest().setUrl(url).setMethod(1)
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Constants.maxIntText)
                .build();
        parse(request, new ResponseParser() {
            @Override
            public Object parse(Object response) {
                return parseKeys((JSONObject) response);
            }

            public Map<String, ContentPlatformKey> parseKeys(JSONObject json) {
                if (json == null) {
                    return null;
                }
                // A missing or empty encrypted field yields null rather than an empty map.
                String enData = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(enData)) {
                    return null;
                }
                // the key list arrives encrypted and is decrypted before parsing
                String strResult = RsaDecryptor.decrypt(enData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ContentLog.isEnabled()) {
                    ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + strResult);
                }
                // LinkedHashMap keeps the server's order. A repeated key replaces the earlier
                // value but keeps its first position.
                Map<String, ContentPlatformKey> result = new LinkedHashMap<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(strResult);
                } catch (JSONException e) {
                    ContentLog.error(e);
                }
                // Decrypted text that is not a JSON array gives an empty map, not null, so update
                // still passes it to the store.
                if (jsonArray == null) {
                    return result;
                }
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        ContentPlatformKey key = new ContentPlatformKey();
                        key.platform = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.platformType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        key.appKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String ex = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // The extra field is a JSON object stored as a string, and it is parsed a
                        // second time for the nested keys.
                        if (!TextUtils.isEmpty(ex)) {
                            JSONObject exJson = new JSONObject(ex);
                            key.appPartner = exJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appWebKey = exJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            key.appSecureKey = exJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If the first secure key field is empty, a second field name is
                            // tried.
                            if (TextUtils.isEmpty(key.appSecureKey)) {
                                key.appSecureKey = exJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // For the one platform matched by this decoded name, the nested app id
                            // replaces the top-level one.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.platform)) {
                                key.appId = exJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // The map key is platform and type joined with no separator, so platform
                        // "x" with type "1" is stored under "x1".
                        result.put(key.platform + key.platformType, key);
                    }
                } catch (JSONException e) {
                    ContentLog.error(e);
                }
                return result;
            }
        });
        return request;
    }

}
