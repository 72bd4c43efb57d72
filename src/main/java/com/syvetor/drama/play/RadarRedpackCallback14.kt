/*
 * Callback taking two strings and a flag that forwards name, along with the activity's drama item,
 * module name, module order and search keywords, to EventReporter.reportEventWithTriple.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class RadarRedpackCallback14(private val activity: DramaPlayActivity) : Function3<String?, String, Boolean, Unit> {

    override fun invoke(type: String?, name: String, fromRadar: Boolean) {
        // fromRadar selects one of the two reportEventWithTriple calls. In both, two StringDecoder
        // results come just before name, which is the last argument.
        if (fromRadar) {
            EventReporter.reportEventWithTriple(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
        } else {
            EventReporter.reportEventWithTriple(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
        }
    }
}
