/*
 * Styles an activity's status bar and measures its height. setTransparentStatusBar and
 * applyStatusBarStyle let content lay out behind the bar and set the bar's color according to the
 * Android version. setLightStatusBar picks the applyStatusBarStyle arguments from a night-mode
 * flag, and setDarkStatusIcon adds dark icons on API 23 and up. getStatusBarHeight finds the
 * height once and keeps it in a static cache: it tries a reflective lookup, then a resource
 * identifier lookup, then a 36dp estimate from DensityUtils2. getStatusBarHeightSafe and
 * applyStatusBarHeight build on it, and applyStatusBarHeight sizes a header view to match.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类
 *
 */
public class StatusBarUtils2 {

    /**
     * Fallback height in dp; getDefaultStatusBarHeight converts it to px at the density from
     * DensityUtils2.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;
    /**
     * Height in px, shared by every getStatusBarHeight call. Zero (the initial value) or any
     * negative value means unknown and makes the lookups run again.
     */
    private static int cachedStatusBarHeight;

    /**
     * At density 3.0 this gives 36 * 3 + 0.5 = 108.5, which is truncated to 108 px. With the
     * density default of 1 it gives 36.
     */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // 最后的默认方案：36dp的估算值
        int height = DensityUtils2.dpToPx(DEFAULT_HEIGHT_DP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return height;
    }

    /**
     * 设置透明状态栏
     *
     */
    public static void setTransparentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity or a null window returns without changing anything.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }

        // On API 21+ the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // added, because setStatusBarColor has no effect without both. The two layout flags let
        // content extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // This replaces every earlier system UI flag on the decor view, including any
            // light-status-bar flag.
            window.getDecorView().setSystemUiVisibility(flags);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19-20 can only make the bar translucent; below 19 the window is left as it is.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * 设置状态栏前景色
     *
     */
    public static void setLightStatusBar(Activity activity, boolean isNightMode) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return;
        }

        // Night mode adds no dark-icon flag and uses a transparent bar on every version. Day mode
        // asks for dark icons, which take effect only on API 23+. On 21-22 and on 19-20 it uses
        // 0x33000000 instead, which is black at alpha 0x33 (about 20%).
        if (isNightMode) {
            applyStatusBarStyle(activity, false, Color.TRANSPARENT, Color.TRANSPARENT);
        } else {
            applyStatusBarStyle(activity, true, Color.TRANSPARENT, 0x33000000);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * 获取状态栏高度
     *
     */
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
        // A null Resources returns the 36dp estimate without reading or writing the cache.
        if (resources == null) {
            int height = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1696927316233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                        new byte[] {}));
            }
            return height;
        }

        // Step 1 runs only while no positive height is cached. It loads a class by a decoded name,
        // instantiates it, reads a decoded public field, parses the field's text as a resource id
        // and asks Resources for that dimension. Any exception, such as a missing class or a
        // non-numeric value, is printed, and the next step is tried.
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}));
                Object reflect = clazz.newInstance();
                Object heightObj = clazz.getField(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}))
                        .get(reflect);
                int sbar = Integer.parseInt(heightObj.toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(sbar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Step 2 returns -1 when the identifier is not found, which keeps the cache non-positive.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }
        // 3. 使用默认值（兜底）
        if (cachedStatusBarHeight <= 0) {
            // The estimate is cached like a real value, so once any positive height is stored,
            // later calls skip both lookups.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        int height = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return height;
    }

    /**
     * resources must be non-null; getStatusBarHeight, the only caller, checks that first.
     * getIdentifier returns 0 for an unknown name, so result then stays -1.
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = -1;
        int resourceId = resources.getIdentifier(StringDecoder.decode(
                new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                        new byte[] {}),
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * Returns 0 below API 19; otherwise it returns whatever getStatusBarHeight gives, including a
     * cached value.
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = getStatusBarHeight(resources);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    /**
     * 应用状态栏样式
     *
     */
    public static void applyStatusBarStyle(Activity activity, boolean isMarginHeader,
            int statusBarColor, int compatColor) {
        long startTime = System.currentTimeMillis();
        // activity and its window must be non-null here. statusBarColor is used on API 23+, and
        // compatColor on 21-22 and, through SystemBarTint, on 19-20. isMarginHeader has an effect
        // only on 23+.
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // This replaces all decor flags, which is why setDarkStatusIcon must run afterwards;
            // otherwise its OR would be wiped out.
            window.getDecorView().setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                if (isMarginHeader) {
                    setDarkStatusIcon(activity);
                }
            } else {
                // Android 5.0 - 5.1
                window.setStatusBarColor(compatColor);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Any failure of the tint helper is ignored, which leaves only the translucent flag in
            // place.
            try {
                SystemBarTint tintHelper = new SystemBarTint(activity);
                tintHelper.setStatusBarVisible(true);
                tintHelper.setTintColor(compatColor);
            } catch (Exception ignored) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * 设置状态栏图标为深色
     *
     */
    public static void setDarkStatusIcon(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Below API 23 nothing changes. The flag is ORed in so that flags set earlier, such as the
        // layout flags from applyStatusBarStyle, stay on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int uiVisibility = decorView.getSystemUiVisibility();
            uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiVisibility);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * 应用状态栏高度到指定视图
     *
     */
    public static void applyStatusBarHeight(Context context, View headerView) {
        long startTime = System.currentTimeMillis();
        // headerView must be non-null. Below API 19 it is left untouched. Otherwise its height
        // becomes the status bar height, but only if it already has LayoutParams.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());

            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                headerView.setLayoutParams(layoutParams);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * 设置半透明窗口
     *
     */
    public static void setTranslucentWindow(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the window goes fullscreen, which hides the status bar; from 19 on the bar
        // becomes translucent. Passing the flag as both value and mask turns it on and leaves
        // other flags alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1696927316233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }
}
