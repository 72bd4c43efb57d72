/*
 * Builds concrete scene objects for the scene factory interface: a XiaomanSceneEntry from a scene
 * id and a JuXiangWanSceneLoader from a tab id. Each method times the constructor call with the
 * wall clock and returns the new object, and no state is kept between calls.
 */
package com.telmeno.core.contentsdk.content;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.scene.xiaoman.XiaomanSceneEntry;

import unnamed.JuXiangWanScene;
import unnamed.JuXiangWanSceneLoader;
import unnamed.SceneFactory;
import unnamed.XiaomanEntrance2;

final class SceneContentFactory implements SceneFactory {
    @Override
    public XiaomanEntrance2 createXiaomanEntrance(String sceneId) {
        long startTime = System.currentTimeMillis();
        // The result is returned as XiaomanEntrance2, so XiaomanSceneEntry must be assignable to
        // that type; sceneId is passed through unchanged.
        XiaomanSceneEntry entrance = new XiaomanSceneEntry(sceneId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927316054L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entrance;
    }

    @Override
    public JuXiangWanScene createJuXiangWanScene(String tabId) {
        long startTime = System.currentTimeMillis();
        // Callers only see the JuXiangWanScene interface; tabId goes to the constructor as given.
        JuXiangWanSceneLoader entrance = new JuXiangWanSceneLoader(tabId);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1696927316054L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entrance;
    }
}
