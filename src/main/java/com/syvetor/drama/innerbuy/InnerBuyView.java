package com.syvetor.drama.innerbuy;

import com.syvetor.drama.datacenter.DramaRecord;
import com.syvetor.drama.model.UserData;

import java.util.List;

/**
 * InnerBuyPresenter 的结果回调（购买页 A 与 B）
 */
public interface InnerBuyView {

    /**
     * 轮播剧集
     *
     * @param centerPosition 默认选中的位置
     */
    void carouselDramasCallback(List<DramaRecord> dramaItemList, int centerPosition);

    /** 商品列表 */
    void goodsListCallback(List<UserData.MemberInfo.MemberGoods> goodsList);

    /**
     * 下单结果
     *
     * @param success 是否已开通
     * @param value   失败时的提示
     */
    void orderWithCommodityCallback(boolean success, String value);
}
