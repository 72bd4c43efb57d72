package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 内容视检查
 *
 */
public interface ContentChecker {
    /**
     * 检查是否准备好刷新
     * @param refreshLayout 刷新布局
     * @return 是否准备好刷新
     */
    boolean isReadyToRefresh(RefreshLayout refreshLayout);
}
