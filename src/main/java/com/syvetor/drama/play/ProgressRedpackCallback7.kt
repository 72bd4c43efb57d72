/*
 * No-argument callback that passes the activity's drama item, module name, module order, search
 * keywords and one StringDecoder result to EventReporter.reportEventWithValue on each call.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class ProgressRedpackCallback7(private val activity: DramaPlayActivity) : Function0<Unit> {

    override fun invoke() {
        EventReporter.reportEventWithValue(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
