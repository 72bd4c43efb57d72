/*
 * Handles the result of the progress red packet request. A null identifier shows a loading message
 * and hides it after one second. A non-null one hides the loading, starts the watch-video function
 * with the identifier and reports an event. Play position 0 is posted in both cases.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventReporter

/**
 * Starts the video for the loaded red packet, or shows a loading hint for a second when none was loaded.
 */
class ProgressRedpackLoadCallback(
    private val activity: DramaPlayActivity,
    private val startWatchVideoFunctionIt: (String) -> Unit
) : (String?) -> Unit {
    override fun invoke(redpackIdentify: String?) {
        if (null == redpackIdentify) {
            activity.showLoading(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // Clearing the handler first means repeated null results restart the one-second timer
            // instead of stacking several pending hide calls.
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({
                activity.hideLoading()
            }, 1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunctionIt(redpackIdentify)
            EventReporter.reportEventWithTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                redpackIdentify
            )
        }
        EventBus.getDefault().post(PlayPosition(0))
    }
}
