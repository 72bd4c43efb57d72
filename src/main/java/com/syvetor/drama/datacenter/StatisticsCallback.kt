/*
 * On any Boolean result, forwards the data center's expireTime and dailyCount to the callback,
 * reading both at call time.
 */
package com.syvetor.drama.datacenter

internal class StatisticsCallback(
    private val callback: (Long, Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(dataCenter.expireTime, dataCenter.dailyCount)
    }

}
