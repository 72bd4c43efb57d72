/*
 * Checks whether the app may post notifications, and opens a system settings screen where the user
 * can change that. The check picks a path by SDK level: below 19 it assumes yes, from 19 to 23 it
 * calls an AppOpsManager method by reflection using names held in static fields, and from 24 it
 * asks NotificationManagerCompat. openNotificationSettings builds its intent from the
 * isTargetModel result and the SDK level. Each method times itself and prints the elapsed
 * milliseconds only past a fixed threshold.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Method name looked up on AppOpsManager by reflection; it is decoded once when the class
     * loads and shared by every check.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{ }, new byte[]{ });

    /**
     * Name of the static AppOpsManager field read to get the op id that is passed to that method.
     */
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{ }, new byte[]{ });

    /**
     * 判断是否有通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Below API 19 this code has no per-app check, so notifications are reported as enabled.
        if (Build.VERSION.SDK_INT < 19) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            // The service name is decoded at call time, and the cast requires the returned service
            // to be an AppOpsManager.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int value;
            try {
                // Class.forName on the class's own name resolves to the same Class object as
                // AppOpsManager.class.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a public method taking two ints and a String, which match the op id,
                // uid and package passed in below.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationField);
                // Field.get ignores its argument when the field is static, so Integer.class is not
                // used as an instance here.
                int postId = (Integer) opPostNotificationValue.get(Integer.class);
                value = (Integer) checkOpNoThrowMethod.invoke(mAppOps, postId, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            // Only MODE_ALLOWED counts as enabled; any other mode returned by the call gives
            // false.
            return value == AppOpsManager.MODE_ALLOWED;
        } else {
            // From API 24 the compat library answers directly, without reflection.
            boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            return areNotificationsEnabled;
        }
    }

    /**
     * 跳转至通知设置页面
     */
    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity,
        // for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check runs before the SDK checks, so a matching device always gets the
        // data-URI form, whatever its SDK level.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            intent.putExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) { //5.1至8.0以下
            intent.setAction(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            intent.putExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getApplicationInfo().uid);
        } else {
            //5.0及以下
            intent.setAction(StringDecoder.decode(new byte[]{ }, new byte[]{ }));
            // API 21 and below identify the app by a URI made from a decoded scheme and the
            // package name.
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{ }, new byte[]{ }), context.getPackageName(), null);
            intent.setData(uri);
        }
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    public static boolean isTargetModel() {
        long startTime = System.currentTimeMillis();
        // The exact, case-sensitive comparison runs equals on the decoded string, so a null
        // Build.MODEL yields false instead of throwing.
        boolean isTarget = StringDecoder.decode(new byte[]{ }, new byte[]{ }).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315608L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        return isTarget;
    }
}
