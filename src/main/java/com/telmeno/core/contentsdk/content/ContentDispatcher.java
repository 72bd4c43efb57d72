/*
 * Forwards each launch call to a new ContentRequest, and keeps one lazily built scene factory for
 * scene creation. Each open method picks the key the config is fetched under: the info's content
 * key, the item's title or the session's pos id, or null when the argument is null. It records the
 * argument as the pending source and runs the request, so the handler is chosen later, when the
 * fetched config arrives. Both scene methods share the one SceneContentFactory held in loader.
 */
package com.telmeno.core.contentsdk.content;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.info.InfoConfig;

import unnamed.ContentItem2;
import unnamed.ContentSession;
import unnamed.JuXiangWanScene;
import unnamed.SceneFactory;
import unnamed.XiaomanEntrance2;

/**
 * Default launcher: fetches the content config for each request and hands scene creation to a lazily built factory.
 */
final class ContentDispatcher implements ContentLauncher {
    /**
     * Null until the first scene call, then reused by every later scene call on this dispatcher.
     */
    private SceneFactory loader;

    @Override
    public void openWithInfo(Activity activity, InfoConfig info) {
        long currentTime=System.currentTimeMillis();
// The Activity goes in only as a Context, so no activity is set on the request; info sources are
// loaded with the application context.
openFromContext(activity, info);long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void openFromContext(Context context, InfoConfig info) {
        long currentTime=System.currentTimeMillis();
// No setActivity here, because ContentRequest.dispatch passes its stored application context, not
// the activity, for InfoConfig sources.
new ContentRequest(context).setEntryId(info == null ? null : info.getContentKey()).setInfoSource(info).execute();long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void openWithRequest(Activity activity, ContentItem2 item) {
        long currentTime=System.currentTimeMillis();
// The activity is both the constructor context, used for the network controller and the
// application context, and the explicit activity that the item handlers launch with.
new ContentRequest(activity).setActivity(activity).setEntryId(item == null ? null : item.getTitle()).setVideoSource(item).execute();long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void openWithConfig(Activity activity, ContentSession session) {
        long currentTime=System.currentTimeMillis();
new ContentRequest(activity).setActivity(activity).setEntryId(session == null ? null : session.getPosId()).setNovelSource(session).execute();long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public XiaomanEntrance2 createXiaomanEntrance(String posId) {
        long currentTime=System.currentTimeMillis();
// Created on first use, so a dispatcher that never builds scenes never creates the factory.
if (loader == null) {
            loader = new SceneContentFactory();
        }
        XiaomanEntrance2 s =loader.createXiaomanEntrance(posId);long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return s;
    }

    @Override
    public JuXiangWanScene createJuXiangWanScene(String posId) {
        long currentTime=System.currentTimeMillis();
if (loader == null) {
            loader = new SceneContentFactory();
        }
        JuXiangWanScene s =loader.createJuXiangWanScene(posId);long costTime=System.currentTimeMillis()-currentTime;
        if(costTime>1696927316053L){System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));}return s;
    }
}
