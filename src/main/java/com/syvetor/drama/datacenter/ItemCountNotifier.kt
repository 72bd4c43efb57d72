/*
 * Ignores the success flag and reports the data center's current index and total count on the UI
 * thread.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

internal class ItemCountNotifier(
    private val callback: (Int, Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        ThreadUtils2.runOnUiThread {
            // Both values are read when the posted block runs.
            callback(dataCenter.currentIndex, dataCenter.totalCount)
        }
    }
}
