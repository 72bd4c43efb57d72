/*
 * Applies status-bar, navigation-bar and window styling for activities by delegating each call to
 * StatusBarUtils2, or to SoftInputHelper for the navigation bar height. Every method reads the
 * wall clock before and after the delegate runs and prints the elapsed milliseconds only when they
 * exceed a fixed threshold. Results are returned unchanged, and no state is kept between calls, so
 * the methods can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    /**
     * Set status bar to transparent
     */
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtils2.setTransparentStatusBar(activity);
        // Elapsed time comes from currentTimeMillis, so a change to the system clock during the
        // call can skew the measured value.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }

    /**
     * Set the status bar text color - light or dark mode
     */
    public static void setStatusBarLightMode(Activity activity, boolean isDark) {
        long startTime = System.currentTimeMillis();
        // isDark is forwarded unchanged as the second argument of setLightStatusBar, and that
        // helper decides how it maps to icon colours.
        StatusBarUtils2.setLightStatusBar(activity, isDark);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
    /**
     * Get the height of the status bar
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // The height is passed back in whatever unit StatusBarUtils2 computes it.
        int result = StatusBarUtils2.getStatusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        return result;
    }

    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // The height comes from SoftInputHelper's own no-argument method rather than from
        // StatusBarUtils2.
        int result = SoftInputHelper.getNavigationBarHeight();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
        return result;
    }

    /**
     * Set the status bar style
     */
    public static void setStatusBarStyle(Activity activity,boolean isLightMode,int backgroundColor,int notificationBarColor) {
        long startTime = System.currentTimeMillis();
        // The mode flag and both colour ints are forwarded in the same order to
        // applyStatusBarStyle.
        StatusBarUtils2.applyStatusBarStyle(activity, isLightMode,backgroundColor,notificationBarColor);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
    public static void setStatusBarTranslucent(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Despite this method's name, it calls setDarkStatusIcon, so the effect on the activity is
        // whatever that helper applies.
        StatusBarUtils2.setDarkStatusIcon(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
    public static void setViewPaddingTop(Context context,View view) {
        long startTime = System.currentTimeMillis();
        // The context and view are passed through, and applyStatusBarHeight determines the top
        // padding applied to the view.
        StatusBarUtils2.applyStatusBarHeight(context, view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
    public static void setWindowTransparent(Window window) {
        long startTime = System.currentTimeMillis();
        // It takes a Window rather than an Activity, so any Window, such as one from a dialog, can
        // be passed.
        StatusBarUtils2.setTranslucentWindow(window);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927315610L) System.out.println(elapsed + StringDecoder.decode(new byte[]{ }, new byte[]{ }));
    }
}
