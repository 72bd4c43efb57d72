/*
 * Given the watch-video function, shows the loading animation and asks the presenter to play the
 * red packet with its id and the value -2. ProgressRedpackRetryCallback and
 * ProgressRedpackLoadCallback are passed in, and the load callback keeps the function for later.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack

/**
 * Requests the progress red packet through the presenter.
 */
class ProgressRedpackRequestCallback(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpack
) : ((String) -> Unit) -> Unit {
    override fun invoke(startWatchVideoFunctionIt: (String) -> Unit) {
        activity.showLoadingWithAni()
        (activity.presenter as DramaPlayPresenter).playWithCallbacks(
            progressRedpackBean.redpackId, -2,
            ProgressRedpackRetryCallback(activity),
            ProgressRedpackLoadCallback(activity, startWatchVideoFunctionIt)
        )
    }
}
