package unnamed;

/**
 * 刷新头部
 *
 */
public interface RefreshHeader extends RefreshComponent {
    /**
     * 设置是否允许越界回弹
     *
     * @param enable 是否允许
     */
    boolean setEnableOverScroll(boolean enable);
}
