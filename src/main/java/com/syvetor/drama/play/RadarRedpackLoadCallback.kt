/*
 * A null argument means the player loaded, so the loader switches to an auto-hiding message and
 * the caller gets null. Otherwise the loader is hidden and the non-null value is passed on.
 */
package com.syvetor.drama.play

import com.syvetor.drama.ads.AdLoader3
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackLoadCallback(
    private val activity: DramaPlayActivity,
    private val callback: Function1<AdLoader3?, Unit>,
) : Function1<AdLoader3?, Unit> {

    override fun invoke(failReason: AdLoader3?) {
        if (failReason == null) {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback(null)
            return
        }
        activity.hideLoading()
        callback(failReason)
    }
}
