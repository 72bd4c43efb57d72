/*
 * Launches a JuXiangWan content scene for one scene id, using a scene module fetched from the
 * module registry at construction. show requests the scene's configuration over the network; on
 * success it stores the config and starts the module's SDK with the activity, and a request error
 * is passed to the listener as a failure message. startActivity first sets the display label and
 * listener on the module and then runs show, so both are in place before the SDK starts. The
 * module and the last loaded config are the state shared between these calls.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IJuXiangWanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public final class JuXiangWanSceneLoader implements JuXiangWanScene {

    /**
     * Fixed at construction and sent with every config request from show.
     */
    private final String sceneId;

    private IJuXiangWanSceneModule module;

    private SceneConfig sceneConfig;

    public JuXiangWanSceneLoader(String sceneId) {
        this.sceneId = sceneId;
        // Looked up once here; show, the success callback and startActivity all reuse this
        // instance.
        module = ModuleRegistry.getModule(IJuXiangWanSceneModule.class);
    }


    @Override
    public void show(final Activity activity, final JuXiangWanListener listener) {
        long startTime = System.currentTimeMillis();
        // Only the application context goes to the network controller, while the activity is kept
        // for startSdk; both callbacks are attached before execute starts the request.
        new SceneNetworkController(activity.getApplicationContext()).getJuXiangWanConfig(sceneId).setResponseListener(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                long startTime = System.currentTimeMillis();
                // The response is cast to SceneConfig, so any other object type raises
                // ClassCastException here.
                onConfigLoaded((SceneConfig) response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316055L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onConfigLoaded(SceneConfig response) {
                long startTime = System.currentTimeMillis();
                // The field is assigned before startSdk so it holds the same config the module was
                // started with; a later successful response overwrites it.
                sceneConfig = response;
                module.startSdk(activity, sceneConfig);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316055L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                // With a null listener a failure is dropped silently; the message passed on is
                // whatever the VolleyError reports and may be null.
                if (listener != null) {
                    listener.onFailure(error.getMessage());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927316055L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {
        long startTime = System.currentTimeMillis();
        // Set before show so the label and listener are already on the module when the config
        // callback starts the SDK.
        module.setShowModule(label);
        module.setListener(listener);
        show(activity,listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Falls back to the application from AdCoreConfig when no context is given: getContext(null)
     * returns that Application, and any other argument is returned unchanged.
     */
    private Context getContext(Context activity) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            Application application = AdCoreConfig.getApplication();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316055L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return application;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316055L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }
}
