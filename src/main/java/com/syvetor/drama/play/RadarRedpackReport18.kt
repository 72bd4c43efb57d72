/*
 * Reports the ValidCache's event value together with the activity's drama item, module name,
 * module order and search keywords, with no branching.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

import unnamed.EventReporter

internal class RadarRedpackReport18(
    private val activity: DramaPlayActivity,
) : Function1<ValidCache, Unit> {

    override fun invoke(cache: ValidCache) {
        EventReporter.reportEventWithValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            cache.eventValue,
        )
    }
}
