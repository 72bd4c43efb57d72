/*
 * Ignores the Boolean it receives and passes along the data center's current retryCount.
 */
package com.syvetor.drama.datacenter

internal class RetryCountCallback(
    private val callback: (Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.retryCount)
    }

}
