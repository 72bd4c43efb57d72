/*
 * Callback for a nullable ProgressRedpack that passes the activity's drama item, module name,
 * module order and search keywords to EventReporter.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class ProgressRedpackCallback6(private val activity: DramaPlayActivity) : Function1<ProgressRedpack?, Unit> {

    override fun invoke(redpack: ProgressRedpack?) {
        // This fires for null and non-null redpack alike, with two StringDecoder results as the
        // trailing arguments.
        EventReporter.reportEventWithPairAlt(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
