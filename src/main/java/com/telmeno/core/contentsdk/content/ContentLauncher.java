/*
 * Declares the ways to open content: from an Activity with a ContentItem2, a ContentSession or an
 * InfoConfig, or from any Context with an InfoConfig. Through SceneFactory it also creates
 * entrance and scene objects. The nested DefaultContentLauncher accepts all four open calls
 * without opening anything or raising an error. Its factory methods return fresh default
 * implementations and ignore the position id.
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

public interface ContentLauncher extends SceneFactory {
    void openWithRequest(Activity context, ContentItem2 contentItem);


    /**
     * Takes a ContentSession as the description of what to open, in place of a single
     * ContentItem2.
     */
    void openWithConfig(Activity context, ContentSession contentSession);

    /**
     * Deprecated. The default implementation below does nothing for it either.
     */
    @Deprecated
    void openWithInfo(Activity context, InfoConfig infoConfig);

    /**
     * Unlike the other open methods, it accepts any Context rather than requiring an Activity.
     */
    void openFromContext(Context context, InfoConfig infoConfig);

    /**
     * Fallback launcher: callers that use it get no page and no failure. Only the two factory
     * methods produce anything.
     */
    class DefaultContentLauncher implements ContentLauncher {

        @Override
        public void openWithInfo(Activity context, InfoConfig infoConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openFromContext(Context context, InfoConfig infoConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openWithRequest(Activity context, ContentItem2 contentItem) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void openWithConfig(Activity context, ContentSession requestConfig) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * posId is not read. Each call returns a new XiaomanEntranceImpl, so callers never share
         * an instance.
         */
        @Override
        public XiaomanEntrance2 createXiaomanEntrance(String posId) {
            long currentTimeMillis = System.currentTimeMillis();
            XiaomanEntrance2.XiaomanEntranceImpl xiaomanEntrance = new XiaomanEntrance2.XiaomanEntranceImpl();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xiaomanEntrance;
        }

        /**
         * posId is not read. Each call returns a new JuXiangWanSceneImpl, independent of earlier
         * calls.
         */
        @Override
        public JuXiangWanScene createJuXiangWanScene(String posId) {
            long currentTimeMillis = System.currentTimeMillis();
            JuXiangWanScene.JuXiangWanSceneImpl juXiangWanScene = new JuXiangWanScene.JuXiangWanSceneImpl();
            long currentTimeMillis1 = System.currentTimeMillis();
            long l = currentTimeMillis1 - currentTimeMillis;
            if (l > 1696927316053L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return juXiangWanScene;
        }
    }
}
