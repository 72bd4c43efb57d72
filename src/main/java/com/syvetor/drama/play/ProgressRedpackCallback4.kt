/*
 * Callback that takes a ProgressRedpack and, only when it is non-null, sends the activity's drama
 * item, module name, module order and search keywords to EventReporter in two calls.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

internal class ProgressRedpackCallback4(private val activity: DramaPlayActivity) : Function1<ProgressRedpack?, Unit> {

    override fun invoke(redpack: ProgressRedpack?) {
        // A null redpack skips the let block, so neither call is made.
        redpack?.let {
            EventReporter.reportEventWithName(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords)
            // This call comes after reportEventWithName and adds one StringDecoder result as its
            // last argument.
            EventReporter.reportEventWithValue(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
