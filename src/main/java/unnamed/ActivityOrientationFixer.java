package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Clears an activity's fixed screen orientation using reflection on API 26
 * when a flag read from its window style is set.
 */
public class ActivityOrientationFixer {

    public static void fixOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT == 26 && readStyleFlag(activity)) {
            clearFixedOrientation(activity);
        }
    }

    /**
     * Clears the fixed screen orientation of the given activity via reflection.
     */
    private static boolean clearFixedOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            //noinspection WrongConstant
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads a boolean flag from the activity's styled attributes through a static
     * method of {@link ActivityInfo} found by reflection.
     */
    private static boolean readStyleFlag(Activity activity) {
        boolean styleFlag = false;
        try {
            int[] styleableRes = (int[]) Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getField(StringDecoder.decode(new byte[]{},
                            new byte[]{})).get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    TypedArray.class);
            m.setAccessible(true);
            styleFlag = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return styleFlag;
    }
}
