/*
 * Defines the content side of a refresh layout. It is bound to a RefreshKernel and optional fixed
 * header and footer views, and it is moved by content, header and footer offsets. It also receives
 * RefreshState changes and touch events, and answers whether refresh and load-more are enabled.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刷新内容
 *
 */
public interface RefreshContent {

    /**
     * 获取内容视图
     * @return 内容视图
     */
    View getContentView();

    void setEnableScroll(boolean enable);

    /**
     * 获取可滚动的视图
     * @return 可滚动的视图
     */
    View getScrollableView();

    /**
     * 移动内容
     * @param yOffset 偏移位置
     */
    void moveContent(int yOffset, int headerOffset, int footerOffset);

    void penetrateTouchEvent(MotionEvent e);

    /**
     * 刷新状态发生改变
     * @param newState 新状态
     */
    void onStateChanged(RefreshState newState);

    void setupWithKernel(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    boolean isEnableRefresh();

    boolean isEnableLoadMore();

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int xOffset);
}
