/*
 * Builds unsent requests that fetch a SceneConfig for a scene id from the backup host.
 * getXiaomanConfig and getJuXiangWanConfig follow the same path. Each puts the scene id and a
 * second field into a JSON body, resolves the URL with getUrl, and builds a request with method
 * code 1 through newContentRequest. It then attaches an anonymous parser that copies five string
 * fields from the response. The caller sends the request, and the lifecycle handling inherited
 * from the base class ties the controller's teardown to the owning Activity.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneNetworkController
        extends BaseContentNetworkController {
    /**
     * Adds only timing around the base teardown, which unsubscribes from the lifecycle before the
     * parent cleanup.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to the base handler, so ON_DESTROY still triggers destroy.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(source, event);

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Every URL this controller builds uses the backup host from NetworkErrors rather than a host
     * chosen here.
     */
    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String retval = NetworkErrors.getBackupHostUrl();

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String retval = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return retval;
    }

    /**
     * sceneId is captured by the parser below and written into the result, so the returned config
     * names the scene even if the response does not.
     */
    public ParsedJsonRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // If a put throws, the error is logged and the request is still built with whatever fields
        // were added before the failure.
        try {
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), sceneId);
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            ContentLog.error(e);
        }
        // url is also captured by the parser for its debug log, tying each logged response to the
        // address it came from.
        String url = getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // build returns the request without sending it. The JSON body and method code 1 go with
        // every call of this method.
        ParsedJsonRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(json)
                .setUrl(url)
                .setMethod(1)
                .build();
        // parse only stores the parser on the request. parseConfig runs later, when a response
        // arrives, not during this method.
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // parse only wraps parseConfig in its own timing; the request's consumer sees just
                // the returned SceneConfig.
                SceneConfig retval = parseConfig(response);

                long elapseTime = System.currentTimeMillis() - startTime;
                if (elapseTime > 1696927322017L) {
                    System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return retval;
            }

            public SceneConfig parseConfig(JSONObject response) {
                long startTime = System.currentTimeMillis();

                SceneConfig config = new SceneConfig();
                // A null response yields an empty SceneConfig whose sceneId is also left unset,
                // unlike the normal path below.
                if (response == null) {
                    long elapseTime = System.currentTimeMillis() - startTime;
                    if (elapseTime > 1696927322017L) {
                        System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                // The log string is built only when ContentLog is enabled, which skips the
                // response.toString cost otherwise.
                if (ContentLog.isEnabled()) {
                    ContentLog.debug(new StringBuilder()
                            .append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                            .append(url)
                            .append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                            .append(response.toString())
                            .toString());
                }
                // optString returns an empty string for a missing key. An empty JSON object for
                // scene "s1" therefore gives five empty fields and sceneId "s1".
                config.adId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.adInsertId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.placeId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.id = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.platformName = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.sceneId = sceneId;
                long elapseTime = System.currentTimeMillis() - startTime;
                if (elapseTime > 1696927322017L) {
                    System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });

        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Builds the request the same way as getXiaomanConfig, with the body, path and parser shaped
     * identically. Its parser adds an error-level log of the response.
     */
    public ParsedJsonRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), sceneId);
            json.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            ContentLog.error(e);
        }
        String url = getUrl(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        ParsedJsonRequest<SceneConfig> request = newContentRequest()
                .setJsonBody(json)
                .setUrl(url)
                .setMethod(1)
                .build();
        parse(request, new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig parse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                SceneConfig retval = parseConfig(response);
                long elapseTime = System.currentTimeMillis() - startTime;
                if (elapseTime > 1696927322017L) {
                    System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return retval;
            }

            public SceneConfig parseConfig(JSONObject response) {
                long startTime = System.currentTimeMillis();
                SceneConfig config = new SceneConfig();
                // As in the other parser, a null response returns an empty config without a scene
                // id.
                if (response == null) {
                    long elapseTime = System.currentTimeMillis() - startTime;
                    if (elapseTime > 1696927322017L) {
                        System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    return config;
                }
                if (ContentLog.isEnabled()) {
                    ContentLog.debug(new StringBuilder()
                            .append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                            .append(url)
                            .append(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))
                            .append(response.toString())
                            .toString());
                }
                // This log is written for every non-null response, whether or not ContentLog is
                // enabled, and includes the full response body.
                Log.e(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + response.toString());

                config.adId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.adInsertId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.placeId = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.id = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                config.platformName = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // The scene id comes from the method argument, never from the response.
                config.sceneId = sceneId;

                long elapseTime = System.currentTimeMillis() - startTime;
                if (elapseTime > 1696927322017L) {
                    System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });

        // The timing covers only building the request and attaching the parser, not the network
        // call or the parsing.
        long elapseTime = System.currentTimeMillis() - startTime;
        if (elapseTime > 1696927322018L) {
            System.out.println(elapseTime + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return request;
    }
}
