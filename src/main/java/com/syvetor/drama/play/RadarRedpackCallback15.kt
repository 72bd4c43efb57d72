/*
 * Callback that forwards status, with the activity's drama item, module name, module order and
 * search keywords, to EventReporter.reportEventWithPair.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class RadarRedpackCallback15(private val activity: DramaPlayActivity) : Function2<String, Boolean, Unit> {

    override fun invoke(status: String, fromRadar: Boolean) {
        // fromRadar chooses between the two calls. Each puts one StringDecoder result just before
        // status, which is the last argument.
        if (fromRadar) {
            EventReporter.reportEventWithPair(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
        } else {
            EventReporter.reportEventWithPair(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
        }
    }
}
