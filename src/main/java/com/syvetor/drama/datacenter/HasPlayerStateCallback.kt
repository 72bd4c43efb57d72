/*
 * Ignores the incoming flag and reports whether the data center currently holds drama data.
 */
package com.syvetor.drama.datacenter

internal class HasPlayerStateCallback(
    private val callback: (Boolean) -> Unit,
    private val dataCenter: DramaDataCenter
) :
    (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.drama != null)
    }

}
