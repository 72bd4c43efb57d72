/*
 * Adds plain tint views over an activity's translucent status and navigation bars so that callers
 * can color them. The constructor works out which bars are translucent from theme attributes and
 * window flags. It then builds a SystemBarConfig, which measures the bars from named system
 * dimension resources, the orientation and the screen width, and attaches one view per translucent
 * bar to the decor view. The views start hidden with SCRIM_COLOR, and each setter for a bar does
 * nothing when that bar is not translucent. A static initializer fetches an override string once
 * by reflection, and SystemBarConfig uses it to force or rule out a navigation bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {

    /**
     * Stays null unless the reflective lookup below succeeds; hasNavBarResource compares it with
     * two decoded values.
     */
    private static String navBarOverride = null;

    static {
        // KITKAT is API 19, the first level with translucent system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> targetClass = Class
                        .forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Looks up a declared method that takes one String on the class resolved by name;
                // setAccessible allows a non-public method to be invoked.
                Method method = targetClass.getDeclaredMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), new Class<?>[]{String.class});
                method.setAccessible(true);
                // A null receiver makes this a static call, and the result is cast to String.
                navBarOverride = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                // Any failure, from a missing class or method to a wrong return type, leaves the
                // override null, so only the resource value decides.
                navBarOverride = null;
            }
        }
    }

    /**
     * Default tint color of the status bar and navigation bar views.
     */
    public static final int SCRIM_COLOR = 0x99000000;

    /**
     * These start from theme attributes and can be switched on by window flags; the navigation
     * flag is turned off again when the device reports no navigation bar.
     */
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;

    /**
     * Hold the last visibility requested, false until a setter runs, even for a bar that has no
     * tint view.
     */
    private boolean statusBarVisible;
    private boolean navBarVisible;

    /**
     * Created only for a translucent bar and null otherwise; each setter checks the matching flag
     * before it uses them.
     */
    private View statusBarView;
    private View navBarView;

    private final SystemBarConfig config;

    /**
     * Constructs a new instance, configuring the window and calculating the
     * available tint areas.
     *
     * @param activity the activity to tint.
     */
    public SystemBarTint(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // check theme attrs
        if (Build.VERSION.SDK_INT >= 19) {
            // Attribute indexes follow the array order, 0 for the status bar and 1 for the
            // navigation bar; recycle in finally returns the array even if a read throws.
            TypedArray attrs = activity
                    .obtainStyledAttributes(new int[]{
                            android.R.attr.windowTranslucentStatus,
                            android.R.attr.windowTranslucentNavigation});
            try {
                statusBarTranslucent = attrs.getBoolean(0, false);
                navBarTranslucent = attrs.getBoolean(1, false);
            } finally {
                attrs.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A window flag turns translucency on even when the theme leaves it off; neither check
            // can turn it off.
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }
        // The config receives the flags before the navigation flag may be cleared below, and keeps
        // that earlier value for its insets.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // device might not have virtual navigation keys
        if (!config.hasNavBarKey()) {
            // hasNavBarKey is true only when a navigation bar height above zero was found.
            navBarTranslucent = false;
        }
        // This check comes after the navigation flag correction, because addStatusBarView reads
        // that flag to size its right margin.
        if (statusBarTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Sets visibility of the status bar. The status bar is drawn if it was
     * themed and enabled.
     *
     * @param visible The visibility to set.
     */
    public void setStatusBarVisible(boolean visible) {
        this.statusBarVisible = visible;
        if (statusBarTranslucent) {
            // Only a translucent bar has a view; for any other bar the flag is stored but nothing
            // is shown.
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets visibility of the navigation bar. The navigation bar is drawn if it
     * was themed and enabled.
     *
     * @param visible The visibility to set.
     */
    public void setNavBarVisible(boolean visible) {
        this.navBarVisible = visible;
        if (navBarTranslucent) {
            navBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the tint color to draw for status bar and navigation bar.
     *
     * @param color The color to draw.
     */
    public void setTintColor(int color) {
        // Applies the same color to both bars; each half does nothing for a bar that is not
        // translucent.
        setStatusBarColor(color);
        setNavBarColor(color);
    }

    /**
     * Sets the tint resource to draw for status bar and navigation bar.
     *
     * @param res The tint resource to draw.
     */
    public void setTintResource(int res) {
        setStatusBarResource(res);
        setNavBarResource(res);
    }

    /**
     * Sets the tint drawable to draw for status bar and navigation bar.
     *
     * @param drawable The tint drawable to draw.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarDrawable(drawable);
        setNavBarDrawable(drawable);
    }

    /**
     * Sets the alpha for the tint for status bar and navigation bar.
     *
     * @param alpha The alpha value to set.
     */
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }


    public void setStatusBarColor(int color) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }


    public void setStatusBarResource(int res) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundResource(res);
        }
    }


    public void setStatusBarDrawable(Drawable drawable) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundDrawable(drawable);
        }
    }


    public void setStatusBarAlpha(float alpha) {
        // HONEYCOMB is API 11, where View.setAlpha was added; on older releases the call is
        // skipped.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }


    public void setNavBarColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }


    public void setNavBarResource(int res) {
        if (navBarTranslucent) {
            navBarView.setBackgroundResource(res);
        }
    }


    public void setNavBarDrawable(Drawable drawable) {
        if (navBarTranslucent) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }


    public void setNavBarAlpha(float alpha) {
        if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }


    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Is the status bar tintable and visible
     */
    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }


    public boolean isNavBarVisible() {
        return navBarVisible;
    }

    /**
     * Adds the system bar tint view to the correct parent as configured.
     */

    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        // Full width and exactly the status bar height, pinned to the top of the decor view.
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When isTablet is false the navigation bar sits on the right, so the strip stops short of
        // it; e.g. a bar 126 px wide gives a 126 px right margin.
        if (navBarTranslucent && !config.isTablet()) {
            // extend rightMargin for Navigation Bar in landscape
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SCRIM_COLOR);
        // Starts hidden; setStatusBarVisible(true) must be called for the tint to show.
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // A bottom strip navBarHeight tall across the full width when isTablet is true; otherwise
        // a full-height strip navBarWidth wide on the right edge.
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SCRIM_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the
     * current device configuration.
     *
     */
    public static class SystemBarConfig {

        /**
         * Resource names decoded once at class load and looked up with getIdentifier.
         */
        private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = StringDecoder.decode(new byte[]{},
                new byte[]{});
        private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.decode(new byte[]{},
                new byte[]{});

        /**
         * All measurements are fixed at construction, so a later rotation is not reflected until a
         * new SystemBarTint builds a new config.
         */
        private final boolean portrait;
        private final float smallestWidthDp;

        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBar;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean statusTranslucent;
        private final boolean navTranslucent;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();
            portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getSmallestWidthDp(activity);
            // The status bar height name is decoded here directly rather than taken from
            // STATUS_BAR_HEIGHT_RES_NAME; a missing resource yields 0.
            statusBarHeight = getDimensionByName(res,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionBarHeight = getActionBarSize(activity);
            // Runs after portrait is assigned, because it reads portrait to choose between the
            // portrait and landscape height resources.
            navBarHeight = getNavBarHeightRes(activity);
            navBarWidth = getNavBarWidthRes(activity);
            // No navigation bar is assumed whenever the height lookup returned 0, whether because
            // of a missing resource, an old API level or a zero size.
            hasNavBar = (navBarHeight > 0);
            statusTranslucent = translucentStatusBar;
            navTranslucent = traslucentNavBar;
        }

        /**
         * Resolves the theme's actionBarSize and converts it to pixels; e.g. 56 dp at density 3.0
         * gives 168. Below API 14 (ICE_CREAM_SANDWICH) it returns 0.
         */
        private int getActionBarSize(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int getNavBarHeightRes(Context context) {
            Resources res = context.getResources();
            int result = 0;
            // Both conditions must hold or the result is 0, which also makes hasNavBar false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavBarResource(context)) {
                String key;
                if (portrait) {
                    key = NAV_BAR_HEIGHT_RES_NAME;
                } else {
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                }
                result = getDimensionByName(res, key);
            }
            return result;
        }

        private int getNavBarWidthRes(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavBarResource(context)) {
                result = getDimensionByName(res, NAV_BAR_WIDTH_RES_NAME);
            }
            return result;
        }

        private boolean hasNavBarResource(Context context) {
            Resources res = context.getResources();
            // getIdentifier returns 0 when the named boolean resource is absent, and that case
            // selects the fallback below.
            int resourceId = res.getIdentifier(SHOW_NAV_BAR_RES_NAME,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean hasNav;
            if (resourceId != 0) {
                hasNav = res.getBoolean(resourceId);
                // When the resource exists, the override string can force the answer to false or
                // to true; null or any other string keeps the resource value.
                String sNavBarOverride = navBarOverride;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sNavBarOverride)) {
                    hasNav = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sNavBarOverride)) {
                    hasNav = true;
                }
            } else { // fallback
                // Without the resource, a navigation bar is assumed exactly when the device has no
                // permanent hardware menu key.
                hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasNav;
        }

        private int getDimensionByName(Resources res, String label) {
            int size = 0;
            int resId = res.getIdentifier(label,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Found identifiers are positive; 0 means the resource is missing, and the size stays
            // 0.
            if (resId > 0) {
                size = res.getDimensionPixelSize(resId);
            }
            return size;
        }

        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Real metrics cover the whole display, including the system bar areas that
                // getMetrics leaves out.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // e.g. 1080 by 1920 px at density 3.0 gives 360 by 640 dp, so the smallest width is
            // 360.
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the
         * current device configuration? A navigation bar may appear on the
         * right side of the screen in certain configurations.
         *
         */
        public boolean isTablet() {
            // True for any portrait layout or for a smallest width of at least 600 dp; false only
            // in landscape on a narrower screen, e.g. 360 dp, where the navigation bar is placed
            // on the right.
            return smallestWidthDp >= 600 || portrait;
        }


        public int getStatusBarHeight() {
            return statusBarHeight;
        }


        public int getActionBarHeight() {
            return actionBarHeight;
        }


        public boolean hasNavBarKey() {
            return hasNavBar;
        }


        public int getNavBarHeight() {
            return navBarHeight;
        }


        public int getNavBarWidth() {
            return navBarWidth;
        }


        public int getTopPadding(boolean haveTitleBar) {
            // e.g. a translucent 72 px status bar plus a 168 px action bar gives 240 with a title
            // bar and 72 without; an opaque status bar adds 0.
            int size = statusTranslucent ? statusBarHeight : 0;
            if (haveTitleBar) {
                size += actionBarHeight;
            }
            return size;
        }

        /**
         * Get the navigation bar height when it is translucent and drawn at
         * the bottom, otherwise 0.
         */

        public int getNavBarBottomInset() {
            // navBarHeight is 0 whenever hasNavBarKey is false, so such devices get no bottom
            // inset.
            return navTranslucent && isTablet() ? navBarHeight : 0;
        }

        /**
         * Get the navigation bar width when it is translucent and drawn on
         * the right side, otherwise 0.
         */

        public int getNavBarRightInset() {
            // Works with getNavBarBottomInset: the two split on isTablet, so at most one of them
            // is nonzero.
            return navTranslucent && !isTablet() ? navBarWidth : 0;
        }
    }
}
