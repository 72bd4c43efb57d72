/*
 * No-argument callback that hands the activity's drama item, module name, module order, search
 * keywords and two StringDecoder results to EventReporter.reportEventWithPairAlt.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class RadarRedpackCallback11(private val activity: DramaPlayActivity) : Function0<Unit> {

    override fun invoke() {
        EventReporter.reportEventWithPairAlt(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
