/*
 * Receives an optional red packet identifier. Only when it is non-null does it report an event
 * with the activity's drama item, module name, order and search keywords plus the identifier. A
 * null identifier does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

/**
 * Reports the progress red packet when an identifier is given.
 */
class ProgressRedpackErrorCallback(
    private val activity: DramaPlayActivity
) : (String?) -> Unit {
    override fun invoke(redpackIdentify: String?) {
        redpackIdentify?.let {
            EventReporter.reportEventWithTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                redpackIdentify
            )
        }
    }
}
