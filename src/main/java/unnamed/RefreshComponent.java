package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新组件
 *
 */
public interface RefreshComponent  extends ComponentBase {

    /**
     * 是否支持水平方向拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 刷新内核初始化完成
     */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * 当前时刻的滚动位置和百分比
     *
     * @param isDragging  是否正在拖动
     * @param percent     已经滚动了的百分比 offset / headHeight
     * @param offset      Header当前滚动距离
     * @param headHeight  Header高度
     * @param maxDragHeight 最大拖动高度
     */
    void onMoved(boolean isDragging, float percent, int offset, int headHeight, int maxDragHeight);

    /**
     * @param layout      刷新布局
     * @param headHeight Header高度
     * @param maxDragHeight 最大拖动高度
     */
    void onRefreshReleased(RefreshLayout layout,int headHeight, int maxDragHeight);

    /**
     * @param layout      刷新布局
     * @param headHeight Header高度
     * @param maxDragHeight 最大拖动高度
     */
    void startAnim(RefreshLayout layout, int headHeight, int maxDragHeight);

    /**
     * 结束刷新
     *
     * @param layout
     * @param success 成功或者失败
     */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 设置主题颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 获取实体视图
     */
    View getView();

    SpinnerStyle getSpinnerStyle();
}
