package com.syvetor.drama.search;

import com.syvetor.drama.datacenter.DramaRecord;

import java.util.List;

/**
 * SearchPresenter 的结果回调
 */
public interface SearchCallback {

    /** 搜索历史 */
    void searchRecordListCallback(List<String> list);

    /** 大家都在看 */
    void allSeeDramaListCallback(List<DramaRecord> list);

    /** 猜你喜欢 */
    void guestYouLikeDramaListCallback(List<DramaRecord> list);

    /** 输入中的联想结果 */
    void searchDramaTipCallback(List<DramaRecord> list);

    /** 搜索结果 */
    void searchDramaResultCallback(List<DramaRecord> list);
}
