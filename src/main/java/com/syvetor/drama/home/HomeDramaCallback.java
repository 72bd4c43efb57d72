/*
 * Presenter results reach the home page through this interface, one method per kind of data, so
 * each part of the page can be refreshed on its own.
 */
package com.syvetor.drama.home;

import com.syvetor.drama.datacenter.DramaCategory;
import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.UserData;

import java.util.List;

/**
 * HomeDramaPresenter 的结果回调
 */
public interface HomeDramaCallback {

    /** 观看历史 */
    void dramaListHistoryCallback(List<DramaRecord> dramaList);

    /** 按热度排序的分类列表 */
    void allDramaListByHeatTypeCallback(List<DramaCategory> dramaTypeList);

    /** 余额信息 */
    void balanceInfoCallback(UserData.BalanceInfo balanceInfo);

    /** 绑定账号的展示名，未绑定时为空 */
    void userBindInfoCallback(String userIconUrl);

    void userLevelCallback(int userLevel);

    void userModeCallback(String userMode);
}
