package com.syvetor.drama.home;

/**
 * 首页 tab（DP 与快手）对主页的接口：首个剧集区域的位置和加载态。
 */
public interface DramaHomeView {

    /**
     * 剧集内容区域在 tab 页中的顶部位置（像素），未布局时为 0
     */
    int getDramaDataTop();

    void showLoading();

    void hideLoading();
}
