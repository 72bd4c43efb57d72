/*
 * Reports an event for the episode ID with the activity's drama item, module name, module order
 * and search keywords. The success flag chooses which of two calls runs, and each call passes two
 * decoded strings.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

internal class RadarRedpackReport16(
    private val activity: DramaPlayActivity,
) : Function2<String, Boolean, Unit> {

    override fun invoke(episodeId: String, success: Boolean) {
        if (success) {
            EventReporter.reportEventWithTriple(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                episodeId,
            )
            // Returning here keeps the second report from also firing on success.
            return
        }
        EventReporter.reportEventWithTriple(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            episodeId,
        )
    }
}
