/*
 * Resolves the Activity behind an Android Context by handing it to AndroidUtilCode's
 * ActivityUtils.getActivityByContext and returning its result, which can be null when no Activity
 * is reachable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityHelper {

    public static Activity getActivity(Context context) {
        long s = System.currentTimeMillis();
        final Activity ret = ActivityUtils.getActivityByContext(context);
        long e = System.currentTimeMillis();
        if ((e - s) > 1696927322022L) {
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
