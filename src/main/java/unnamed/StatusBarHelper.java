package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status-bar helpers of the drama tabs: dark icons on a light bar, the bar's height, and a top
 * margin that keeps a view below the bar.
 */
public class StatusBarHelper {

    /** Light status bar: dark icons and text. */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /** Height of the status bar in px. */
    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }

    /** Pushes the view down by the status bar's height. */
    public static void addTopMargin(Activity activity, View view) {
        if (view == null) {
            return;
        }
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }
}
