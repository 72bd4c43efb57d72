/*
 * Each call sends one report built from two decoded strings plus the activity's drama item, module
 * name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

internal class RadarRedpackReport8(
    private val activity: DramaPlayActivity,
) : Function1<String?, Unit> {

    override fun invoke(episodeId: String?) {
        EventReporter.reportEventWithPairAlt(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
