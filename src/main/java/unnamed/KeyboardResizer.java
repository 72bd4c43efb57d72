/*
 * Shrinks an activity's root content view while the visible window area is more than a quarter
 * shorter than the content frame, which is treated as the soft keyboard showing, and restores the
 * full height otherwise. The constructor registers a global layout listener on the first child of
 * android.R.id.content. Each layout pass measures the visible display frame and, if its height
 * changed since the last pass, rewrites that child's layout-params height and requests a new
 * layout. release removes the listener; until then it stays registered.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardResizer {
    private final FrameLayout content;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always applies a
     * height.
     */
    private int previousHeight;

    public KeyboardResizer(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The activity's content must already be set: with no child at index 0, getChildAt returns
        // null and registering the listener throws.
        contentView = content.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                
                long currentTimeMillis = System.currentTimeMillis();
                resizeContent();
                
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1696927315606L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast to FrameLayout.LayoutParams holds because the child's parent is the content
        // FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeContent() {
        
        long currentTimeMillis = System.currentTimeMillis();
        int nextHeight = computeVisibleHeight();
        // Unchanged heights are skipped; requestLayout below triggers another layout pass, and
        // this check stops that pass from resizing again.
        if (nextHeight != previousHeight) {
            int contentHeight = content.getMeasuredHeight();
            int diff = contentHeight - nextHeight;
            // Example: content 2000 px and visible 1200 px give diff 800, which is above 2000/4 =
            // 500, so the keyboard counts as shown and the height becomes 1200, plus the status
            // bar height on KitKat and later. Visible 1900 gives diff 100, so the height resets to
            // 2000.
            if (diff > (contentHeight / 4)) {
                // keyboard on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentHeight - diff + StatusBarUtils2.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = contentHeight - diff;
                }
            } else {
                // keyboard off
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();
            previousHeight = nextHeight;
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int computeVisibleHeight() {
        
        long currentTimeMillis = System.currentTimeMillis();
        Rect area = new Rect();
        contentView.getWindowVisibleDisplayFrame(area);
        // Height of the window area left visible; it shrinks when the soft keyboard covers part of
        // the window.
        int height = area.bottom - area.top;
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public void release() {
        
        long currentTimeMillis = System.currentTimeMillis();
        // Nulling the listener makes a second release call do nothing. The content view keeps
        // whatever height was last applied.
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1696927315606L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
