/*
 * Defines a scene with two entry points, one to show it and one to start an activity for a label,
 * each tied to a JuXiangWanListener, plus a nested implementation. That implementation does not
 * touch its Activity, label or listener. Each of its methods only measures the milliseconds
 * between two clock reads and prints them with a decoded suffix when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanLabel;
import com.telmeno.core.contentsdk.base.scene.integral.jxw.JuXiangWanListener;

import com.syvetor.vipgift.StringDecoder;

public interface JuXiangWanScene {
    public void show(Activity activity, JuXiangWanListener listener);
    public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener);

    public static class JuXiangWanSceneImpl implements JuXiangWanScene{

        @Override
        public void show(Activity activity, JuXiangWanListener listener) {
            long time_now = System.currentTimeMillis();
            // r_te is the gap between two back-to-back clock reads, for example 0 or 1 ms, so the
            // print below runs only when that gap is larger than the constant.
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322011l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startActivity(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {
            long time_now = System.currentTimeMillis();
            long r_te = System.currentTimeMillis() - time_now;
            if(r_te > 1696927322011l) {
                System.out.println(r_te + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
