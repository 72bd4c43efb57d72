/*
 * Ignores its Boolean argument and passes dataCenter's current coinCount to callback.
 */
package com.syvetor.drama.datacenter

internal class CoinCountCallback(
    private val callback: (Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.coinCount)
    }

}
