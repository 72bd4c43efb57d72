/*
 * Discards the Boolean result and forwards the data center's member goods configs, or null when no
 * drama data is loaded.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserData

internal class MemberGoodsCallback(
    private val callback: (List<UserData.MemberInfo.MemberGoods>?) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(dataCenter.drama?.memberGoodsConfigs)
    }

}
