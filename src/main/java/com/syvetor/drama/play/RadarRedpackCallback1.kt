/*
 * Hands the presenter's current video id to the given block; if that id is null, it returns early
 * and the block does not run.
 */
package com.syvetor.drama.play

internal class RadarRedpackCallback1(private val activity: DramaPlayActivity) : Function1<Function1<String, Unit>, Unit> {

    override fun invoke(block: Function1<String, Unit>) {
        block.invoke((activity.presenter as DramaPlayPresenter).getCurrentVideoId() ?: return)
    }
}
