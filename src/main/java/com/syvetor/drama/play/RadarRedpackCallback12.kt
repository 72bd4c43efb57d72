/*
 * Callback taking two strings and a flag that forwards prize, along with the activity's drama
 * item, module name, module order and search keywords, to EventReporter.reportEventWithPair.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class RadarRedpackCallback12(private val activity: DramaPlayActivity) : Function3<String?, String, Boolean, Unit> {

    override fun invoke(progress: String?, prize: String, fromRadar: Boolean) {
        // fromRadar picks which of the two reportEventWithPair calls runs. Each call takes a
        // StringDecoder result as its fifth argument and prize as its sixth.
        if (fromRadar) {
            EventReporter.reportEventWithPair(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), prize)
        } else {
            EventReporter.reportEventWithPair(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), prize)
        }
    }
}
