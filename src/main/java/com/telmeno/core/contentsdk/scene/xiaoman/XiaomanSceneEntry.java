/*
 * Fetches the configuration for one scene id, keeps it on the instance, and gives the caller an
 * entrance that the registered scene module loads for the configuration's place id. Both
 * createFragment and startActivity pass on the stored configuration when it exists. Otherwise they
 * pass only the scene id. Calling bindListener and waiting for its success callback is therefore
 * what lets the fragment or activity receive the full configuration. A null context is replaced by
 * the application context before the request or the launch.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppUtils2;
import unnamed.XiaomanEntrance2;

public final class XiaomanSceneEntry
        implements XiaomanEntrance2 {

    /**
     * Used as the request key for the configuration fetch, and passed on by itself when no
     * configuration has arrived yet.
     */
    private final String sceneId;

    /**
     * Stays null until a fetch succeeds. Only the success callback sets it, so a failed fetch
     * leaves any earlier value in place.
     */
    private SceneConfig config;

    public XiaomanSceneEntry(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void bindListener(Context context, final XiaomanEntranceListener entranceListener) {
        // The configuration is stored before the listener null check, so a caller that passes no
        // listener still makes later fragments and activities carry the fetched configuration.
        new SceneNetworkController(getContext(context))
                .getXiaomanConfig(sceneId)
                .setResponseListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The response is cast without a check, so a response that is not a
                        // SceneConfig fails here with a ClassCastException.
                        handleConfig((SceneConfig) response);
                    }

                    public void handleConfig(SceneConfig config) {
                        XiaomanSceneEntry.this.config = config;
                        if (entranceListener != null) {
                            // The entrance comes from whichever implementation of the scene module
                            // interface is registered, chosen by the place id carried in the
                            // fetched configuration.
                            XiaomanEntrance entrance = ModuleRegistry.getModule(IXiaomanSceneModule.class).loadEntrance(config.placeId);
                            entranceListener.onSuccess(entrance);
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (entranceListener != null) {
                            entranceListener.onError(error);
                        }
                    }
                })
                .execute();

    }

    @Override
    public XiaomanFragment createFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // The two branches store different value types, a String id or a Serializable
        // configuration, so the receiving fragment has to tell which one it was given.
        if (config == null) {
            bundle.putString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
        } else {
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startActivity(Context context) {
        context=getContext(context);
        Intent intent=new Intent(context, SceneXiaomanActivity.class);
        if (config == null) {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
        } else {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), config);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context used when the caller passed null.
        if(!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils2.startActivitySafely(context, intent);
    }

    // Falls back to the application context when none is given
    private Context getContext(Context context) {
        return context==null? AdCoreConfig.getApplication():context;
    }
}
