/*
 * Takes the drama source type, picks the carousel's starting index, then hands drama records to
 * the presenter's callback. For source 1 the records come from a data-centre query by id and are
 * delivered in that query's callback. Any other source converts the configured items through
 * DramaViewHelper. Nothing is delivered while the presenter's callback is null.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DramaViewHelper

/**
 * 收到剧集来源（1 为 DP，其余为快手）后，把轮播配置换成剧集记录交给购买页
 */
internal class CarouselResultCallback(
    private val ids: List<String>,
    private val items: List<UserData.ConfigInfo.RecommendDrama>,
    private val presenter: InnerBuyPresenter
) : (Int) -> Unit {

    override fun invoke(sourceType: Int) {
        // 默认从第二个开始，配置了居中的剧集时从它开始
        var centerPosition = 1
        items.forEachIndexed { index, item ->
            if (item.center == 1) {
                // When several items have center 1, the last one wins; center on indexes 0 and 3
                // gives a start of 3.
                centerPosition = index
            }
        }
        if (sourceType == 1) {
            DramaDataCenter.getInstance().queryDramaList(ids) { records ->
                presenter.callback?.carouselDramasCallback(records, centerPosition)
            }
        } else {
            presenter.callback?.carouselDramasCallback(DramaViewHelper.toItems(sourceType, items), centerPosition)
        }
    }
}
