/*
 * Defines an entrance with three operations: bind a listener for a context, start an activity, and
 * create a fragment. The nested implementation leaves the context and listener untouched.
 * bindListener and startActivity only time an empty span, while createFragment returns a new
 * SimpleXiaomanFragment on every call. Each method prints the elapsed milliseconds with a decoded
 * suffix only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

import com.syvetor.vipgift.StringDecoder;

public interface XiaomanEntrance2 {
    public void bindListener(Context context, XiaomanEntranceListener listener);
    public void startActivity(Context context);
    public XiaomanFragment createFragment();

    public static class XiaomanEntranceImpl implements XiaomanEntrance2{

        @Override
        public void bindListener(Context context, XiaomanEntranceListener listener) {
            long time_now = System.currentTimeMillis();
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322012l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public XiaomanFragment createFragment() {
            long time_now = System.currentTimeMillis();
            // A new instance is made on each call, so every caller owns its fragment and never
            // gets a shared object back.
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322012l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void startActivity(Context context) {
            long time_now = System.currentTimeMillis();
            // The gap between the two clock reads is usually 0 or 1 ms, well under the threshold,
            // so nothing is printed and the method returns without starting anything.
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322012l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

}
