/*
 * Declares a scene module that starts its SDK from an activity with a scene config, and that
 * accepts a display label and a listener. It supplies a fallback implementation. In the fallback,
 * all three methods only raise the same error toast and store neither the label nor the listener.
 * Nothing in this interface fixes an order between setting the listener or label and starting.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

public interface IJuXiangWanSceneModule extends ContentModule {
    void startSdk(Activity activity, SceneConfig sceneConfig);

    void setShowModule(JuXiangWanLabel label);

    void setListener(JuXiangWanListener listener);

    public static final class DefaultModule extends ContentModule.DefaultContentModule implements IJuXiangWanSceneModule {
        /**
         * Decoded once in the static initializer when the class loads and shared by all three
         * methods, so each toast shows the same text.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        public DefaultModule() {
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel juXiangWanLabel) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The listener is not kept, so this fallback never calls it back.
         */
        @Override
        public void setListener(JuXiangWanListener juXiangWanListener) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(ERROR_MSG);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
