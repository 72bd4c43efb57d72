/*
 * Declares a scene module that builds an entrance object from one string, and a fragment from an
 * activity and three strings. It supplies a fallback implementation. The fallback raises the
 * shared error toast on each call but still returns a new default object, so callers get a
 * non-null entrance or fragment.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentLog;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule extends ContentModule {
    XiaomanEntrance loadEntrance(String value);

    /**
     * The fallback ignores the activity and all three strings.
     */
    XiaomanFragment loadFragment(Activity activity, String first, String second, String third);

    public static final class DefaultModule extends ContentModule.DefaultContentModule implements IXiaomanSceneModule {
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        public DefaultModule() {
        }

        @Override
        public XiaomanEntrance loadEntrance(String value) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(ERROR_MSG);
            // A new FunctionXiaomanEntrance is built on every call; the input value is not used.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String first, String second, String third) {
            long startTime = System.currentTimeMillis();
            ContentLog.toastError(ERROR_MSG);
            // A separate SimpleXiaomanFragment is created for each call, after the toast.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322010L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
