/*
 * Turns DramaPlayActivity player callbacks into actions on that activity, DramaDataCenter and
 * DramaStateCache, often by way of asynchronous callbacks. A ready player calls
 * pauseScanRedPacked, and completion or drama end calls resumeScanRedPacked. Locked, unlocked and
 * changed dramas go through data-center refreshes before the UI reacts. The companion object wires
 * the shared over-drama dialog, whose open action navigates away and finishes the activity.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.datacenter.DramaRecord.Episode
import com.syvetor.drama.util.DramaStateCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class PlayEventListener(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayCallBack {
    override fun onPlayerReady() {
        activity.pauseScanRedPacked()
    }

    override fun onPlayCompleted() {
        activity.resumeScanRedPacked()
    }

    override fun onDramaEnded() {
        activity.resumeScanRedPacked()
    }

    override fun onEpisodeLocked(episode: Episode) {
        DramaDataCenter.getInstance()
            .refreshForced(EpisodeLockedCallback(activity, episode))
    }

    override fun onPlayPaused() {
        // A pause callback is handled as a back press, so the activity's own back handling decides
        // the outcome.
        activity.onBackPressed()
    }

    override fun onDramaChanged(dramaRecord: DramaRecord) {
        DramaDataCenter.getInstance().fetchTicketRule(DramaUnlockedCallback(dramaRecord, activity))
    }

    override fun onEpisodeUnlocked(episode: Episode) {
        // A successful forced refresh applies the reward directly; on failure, loading is shown
        // and the presenter fetches the episode detail instead.
        DramaDataCenter.getInstance().refreshForced { isSuccess ->
            if (isSuccess) {
                activity.dramaRewardArrived(episode, null)
            } else {
                activity.showLoading("")
                activity.presenter.fetchEpisodeDetail(episode, null)
            }
        }
    }

    override fun onDramaLoaded(dramaRecord: DramaRecord) {
        activity.dramaItem = dramaRecord
    }

    override fun onEpisodeSelected(index: Int) {
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        DramaStateCache.requestStatus(UserStatisticsCheckCallback(activity))
    }

    override fun onProgressChanged(episodeIndex: Int) {
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { _, _ ->
            DramaStateCache.requestFirstFlagAndMode { isFirst, _, _ ->
                if (isFirst) {
                    // firstFlag is cleared just before receiveAward, and only when a drama is
                    // loaded; if dramaItem is null the flag stays set.
                    activity.dramaItem?.let {
                        DramaStateCache.firstFlag = false
                        activity.presenter.receiveAward(it, episodeIndex)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun openOverDramaDialog(activity: DramaPlayActivity) {
            showOverDramaDialog(activity)
        }

        private fun showOverDramaDialog(activity: DramaPlayActivity) {
            // PlayPosition(0) is posted before the dialog shows, and the closeRunnable later posts
            // PlayPosition(1), so the two posts bracket the dialog.
            EventBus.getDefault().post(PlayPosition(0))
            // Both runnables are reassigned on every call, so each show replaces the handlers left
            // on the shared dialog instance by a previous one.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                onOverDramaDialogClosed()
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                navigateBackAndFinish(activity)
            }
            activity.dramaOverDramaDialog.show()
        }

        private fun onOverDramaDialogClosed() {
            EventBus.getDefault().post(PlayPosition(1))
        }

        private fun navigateBackAndFinish(activity: DramaPlayActivity) {
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                .navigation()
            activity.finish()
        }
    }
}
