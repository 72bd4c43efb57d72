/*
 * Declares a component that exposes an AndroidX Fragment, accepts an ExtraFunction, reacts to back
 * presses and is torn down through destroy; setLoading comes in through BaseFragment2.
 * SimpleXiaomanFragment is a stateless default that builds an empty Fragment on request, ignores
 * every argument it is given and answers false to back presses.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.LoadingCallback;

public interface XiaomanFragment extends BaseFragment2 {
    Fragment getNativeFragment();
    void setExtraFunction(ExtraFunction extraFunction);

    boolean backPressed();

    void destroy();

    /**
     * Holds no fields, so destroy and repeated calls are harmless in any order.
     */
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public Fragment getNativeFragment() {
            long startTime = System.currentTimeMillis();
            // A new Fragment is created on each call, so two calls give two different instances; a
            // caller that needs a stable one must keep the first.
            Fragment item = new Fragment();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return item;
        }

        @Override
        public void setExtraFunction(ExtraFunction extraFunction) {
            // The argument is not stored, so nothing later in this class can use it.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean backPressed() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // No state is consulted; the answer is false on every call.
            return false;
        }

        @Override
        public void destroy() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setLoading(LoadingCallback loading) {
            // The callback is discarded and never invoked.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927322021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
