/*
 * Takes no arguments. Each call reports a value event made of one decoded string and the
 * activity's drama item, module name, module order and search keywords.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

internal class RadarRedpackReport9(
    private val activity: DramaPlayActivity,
) : Function0<Unit> {

    override operator fun invoke() {
        EventReporter.reportEventWithValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
        )
    }
}
