/*
 * Ignores the Boolean it receives and forwards the data center's carousel dramas, or null when its
 * drama data is absent.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData

internal class CarouselDramasCallback(
    private val callback: (List<UserData.ConfigInfo.RecommendDrama>?) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.drama?.carouselDramas)
    }

}
