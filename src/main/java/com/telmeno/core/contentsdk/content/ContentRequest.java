/*
 * Runs one content-config fetch and hands the result to the module chosen by the source type and
 * the platform name. The fluent setters record the fetch key, an optional activity and one pending
 * source. All three source setters write the same field, so the last one called wins. execute
 * registers this object as both Volley listeners. onResponse feeds the config into dispatch.
 * Network failures and unmatched platforms both reach the source's own ContentLoadListener through
 * onErrorResponse.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLoadListener;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.module.ActionModule;
import com.telmeno.core.contentsdk.base.module.ActivityModule;
import com.telmeno.core.contentsdk.base.module.ClickModule;
import com.telmeno.core.contentsdk.base.module.LoaderModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.ViewModule;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;

import unnamed.ContentItem2;
import unnamed.ContentSession;

class ContentRequest implements Response.ErrorListener, Response.Listener {
    private final ContentNetworkController controller;
    /**
     * Info loads in dispatch use this context, so they need no Activity.
     */
    private final Context appContext;
    /**
     * Holds a ContentSession, a ContentItem2 or an InfoConfig, and its runtime type selects both
     * the dispatch branch and the error callback. If no source setter was called it stays null:
     * dispatch then matches no branch and does nothing, and onErrorResponse finds no listener.
     */
    private Object pendingRequest;
    private String entryId;
    /**
     * Stays null unless setActivity is called, and is passed as is to the session and item
     * handlers.
     */
    private Activity activity;

    ContentRequest(Context context) {
        controller = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Routes the pending request to the module of the platform named in the fetched config.
     */
    public void dispatch(ContentConfig response) {
        long currentTime=System.currentTimeMillis();
// Each comparison is constant.getPlatform().equals(platform), so a null platform matches nothing
// and reaches the error branch instead of throwing.
String platform = response.platform;
        Object config = pendingRequest;
        if (config instanceof ContentSession) {
            ContentSession session = (ContentSession) config;
            // Session sources accept two platforms: the XIAOMAN value goes to ClickModule, and the
            // CSJ_NOVEL value goes to ViewModule.
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ClickModule.class).launch(activity, session, response);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ViewModule.class).launch(activity, session, response);
            } else {
                // An unmatched platform is shown as a toast and then routed through
                // onErrorResponse, so the session's listener gets the same message as a network
                // failure would give.
                String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLog.toastError(error);
                onErrorResponse(new VolleyError(error));
            }
        } else if (config instanceof ContentItem2) {
            ContentItem2 item = (ContentItem2) config;
            // Item sources accept three platforms. CSJ_VIDEO goes to ActivityModule, while
            // KS_VIDEO and KS_SHOP both go to ActionModule with identical arguments, so only the
            // response tells those two apart.
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityModule.class).launch(activity, item, response);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActionModule.class).launch(activity, item, response);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActionModule.class).launch(activity, item, response);
            } else {
                String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLog.toastError(error);
                onErrorResponse(new VolleyError(error));
            }
        } else if (config instanceof InfoConfig) {
            InfoConfig info = (InfoConfig) config;
            // Info sources are loaded with appContext rather than activity, because
            // openFromContext never sets an activity on this path.
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(LoaderModule.class).loadInfo(appContext, info, response);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ModuleRegistry.getModule(ActivityModule.class).loadInfo(appContext, info, response);
            } else {
                String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                ContentLog.toastError(error);
                onErrorResponse(new VolleyError(error));
            }
        }long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long currentTime=System.currentTimeMillis();
// A null error yields a fixed message; otherwise getMessage is used, which Volley may leave null.
String e = error == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage();
        Object config = pendingRequest;
        ContentLoadListener callback = null;
        // Each source type exposes its listener through a different getter: getView on a session,
        // getIcon on an item, getCallback on an info config.
        if (config instanceof ContentSession) {
            callback = ((ContentSession) config).getView();
        } else if (config instanceof ContentItem2) {
            callback = ((ContentItem2) config).getIcon();
        } else if (config instanceof InfoConfig) {
            callback = ((InfoConfig) config).getCallback();
        }
        // With no listener, or no pending source, the error is dropped without notice.
        if (callback != null) {
            callback.onLoadedError(e);
        }long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Overwrites any source set earlier by setVideoSource or setNovelSource, because all three
     * share pendingRequest.
     */
    ContentRequest setInfoSource(InfoConfig pendingRequest) {
        long currentTime=System.currentTimeMillis();
this.pendingRequest = pendingRequest;long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return this;
    }

    ContentRequest setVideoSource(ContentItem2 pendingRequest) {
        long currentTime=System.currentTimeMillis();
this.pendingRequest = pendingRequest;long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return this;
    }

    ContentRequest setNovelSource(ContentSession pendingRequest) {
        long currentTime=System.currentTimeMillis();
this.pendingRequest = pendingRequest;long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return this;
    }

    /**
     * May be null when the caller's source was null; it is passed on unchanged as the fetch key.
     */
    ContentRequest setEntryId(String entryId) {
        long currentTime=System.currentTimeMillis();
this.entryId = entryId;long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return this;
    }

    ContentRequest setActivity(Activity activity) {
        long currentTime=System.currentTimeMillis();
this.activity = activity;long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return this;
    }

    void execute() {
        long currentTime=System.currentTimeMillis();
// Only this call starts work, so the source, key and activity setters must run before execute to
// be seen by dispatch and onErrorResponse.
controller.getContentConfig(entryId).setResponseListener((Response.Listener) this).setErrorListener((Response.ErrorListener) this).execute();long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onResponse(Object object) {
        long currentTime=System.currentTimeMillis();
// The cast assumes the controller delivers a ContentConfig; any other object throws a
// ClassCastException here.
dispatch((ContentConfig) object);long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
