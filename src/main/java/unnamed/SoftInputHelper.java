/*
 * Estimates the soft keyboard height from how far a window's visible frame falls short of a
 * remembered bottom edge, and notifies listeners when that estimate changes. getSoftInputHeight
 * keeps three static fields that every window shares: the baseline bottom, the decor width it was
 * taken at, and the last small gap attributed to system bars. isSoftInputShown and the layout
 * listener both go through getSoftInputHeight, so each call can update that shared state.
 * removeSoftInputListener finds the listener again through a tag on the content view.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * A tool for get the soft input info, e.g. height, visibility and so on.
 */
public final class SoftInputHelper {

    /**
     * 键盘未弹出时contentView不可见区域的高度（状态栏、导航栏），计算键盘高度时扣除
     * */
    private static int previousHeight = 0;

    /**
     * 计算不可见区域的基准底部，首次及decorView宽度变化（旋转、换了窗口）时取decorView底部与可见区域底部的较大值
     */
    private static int maxHeight = 0;

    /**
     * 取基准时decorView的宽度（键盘弹出不改变它）
     */
    private static int baseWidth = 0;

    /**
     * Always throws, so the class cannot be instantiated.
     */
    private SoftInputHelper() {
        throw new UnsupportedOperationException(
                StringDecoder.decode(new byte[] {},
                        new byte[] {}));
    }

    /**
     * Return whether the soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSoftInputShown(final Activity activity) {
        // True only when the gap is larger than the status bar plus navigation bar allowance,
        // because getSoftInputHeight returns 0 otherwise.
        return getSoftInputHeight(activity.getWindow()) > 0;
    }

    /**
     * 获取软键盘高度
     */
    public static int getSoftInputHeight(final Window window) {
        // decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView
        // 通过decorView获取到程序显示的区域
        final View decorView = window.getDecorView();
        final Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        if (maxHeight == 0 || decorView.getWidth() != baseWidth) { // 第一次或窗口宽度变化时取全部高度
            maxHeight = Math.max(decorView.getBottom(), rect.bottom);
            baseWidth = decorView.getWidth();
        }
        // 用最大高度减去可见区域的底部得到被遮挡部分的高度
        int softInput = maxHeight - rect.bottom;
        // Example: with a baseline of 2400 and bars of 80 + 130, a visible bottom of 2270 gives a
        // gap of 130, which is stored and reported as 0. A later visible bottom of 1400 gives a
        // gap of 1000, which is reported as 1000 - 130 = 870.
        if (softInput <= getStatusBarHeight() + getNavigationBarHeight()) {
            // skip navigation bar and status bar
            previousHeight = softInput;
            return 0;
        }
        // The subtraction uses the most recent gap seen while no keyboard was detected. Before any
        // such reading, previousHeight is 0 and the full gap is returned.
        return softInput - previousHeight;
    }


    // 获取虚拟按键的高度
    static int getNavigationBarHeight() {
        // Looks up a dimension resource by a decoded name, type and package, then reads its pixel
        // size.
        Resources res = Utils.getApp().getResources();
        int resourceId =
                res.getIdentifier(
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}));
        return res.getDimensionPixelSize(resourceId);
    }

    // 获取statusBar高度
    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId =
                resources.getIdentifier(
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                                new byte[] {}));
        // A failed lookup yields id 0, which this method maps to a height of 0.
        return (resourceId != 0) ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Add soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    private static final int TAG_SOFT_INPUT_LISTENER = -8;
    /**
     * Delegates to the Window overload with the activity's window.
     */
    public static void addSoftInputListener(final Activity activity, final OnSoftInputChangedListener listener) {
        addSoftInputListener(activity.getWindow(), listener);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }


    /**
     * Add soft input changed listener.
     *
     * @param window   The window.
     * @param listener The soft input changed listener.
     */
    public static void addSoftInputListener(final Window window, final OnSoftInputChangedListener listener) {

        // FLAG_LAYOUT_NO_LIMITS is cleared before the first measurement, so the starting height
        // and later readings are all taken with that flag off.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A single-element array lets the anonymous listener update the captured last height. It
        // starts from the height at registration time.
        final int[] oldSoftInputHeight = {getSoftInputHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int newSoftInputHeight = getSoftInputHeight(window);
                        // The callback runs only when the estimate changes, not on every layout
                        // pass.
                        if (oldSoftInputHeight[0] != newSoftInputHeight) {
                            listener.onSoftInputChanged(newSoftInputHeight);
                            oldSoftInputHeight[0] = newSoftInputHeight;
                        }
                    }
                };
        contentView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
        // The listener is stored under TAG_SOFT_INPUT_LISTENER so that removeSoftInputListener can
        // find the same object later.
        contentView.setTag(TAG_SOFT_INPUT_LISTENER, globalLayoutListener);
    }

    /**
     * Remove soft input changed listener.
     *
     * @param window The window.
     */
    public static void removeSoftInputListener(final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tag = contentView.getTag(TAG_SOFT_INPUT_LISTENER);
        // Nothing is removed when no listener was stored, or on API levels below Jelly Bean, where
        // removeOnGlobalLayoutListener is not available.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView
                        .getViewTreeObserver()
                        .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            }
        }
    }


}
