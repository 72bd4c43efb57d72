/*
 * Posts the first loaded record to the UI thread, or null when the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2.runOnUiThread

internal class FirstDramaCallback(
    private val successCallback: (DramaRecord?) -> Unit
) :
    (List<DramaRecord>?) -> Unit {

    override fun invoke(dramaBeans: List<DramaRecord>?) {
        runOnUiThread {
            if (dramaBeans.isNullOrEmpty()) successCallback(null) else successCallback(
                dramaBeans[0]
            )
        }
    }
}
