/*
 * Creates a data center and immediately starts its availability check, so every instance begins
 * loading on construction.
 */
package com.syvetor.drama.datacenter

internal object DramaDataCenterFactory : () -> DramaDataCenter {

    override fun invoke(): DramaDataCenter {
        val dataCenter = DramaDataCenter()
        // The outcome of this first check goes to a no-op callback.
        dataCenter.checkAvailability(Long.MIN_VALUE, IgnoreLoadResultCallback)
        return dataCenter
    }

}

//初始加载的结果不处理
internal object IgnoreLoadResultCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
