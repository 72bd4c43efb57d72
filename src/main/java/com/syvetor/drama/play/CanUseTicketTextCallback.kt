/*
 * Fills in the text of the lottery/level-withdraw card once the unlock count arrives. It first
 * writes a message with the current episode index. When the profile lists more than one unlocked
 * episode, it replaces that message with a range or with the joined list of episodes.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.drama.model.UserProfile
import com.syvetor.vipgift.StringDecoder

class CanUseTicketTextCallback(private val activity: DramaPlayActivity, private val episode: DramaRecord.Episode, private val addMovieTicketSuccessMovieTicketBalanceBean: UserProfile?) : (Int) -> Unit {
    override fun invoke(count: Int) {
            activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + episode.episodeIndex + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Needs at least two entries; with a null profile, a null list or a single entry, the
            // episode-index text from above stays.
            if (addMovieTicketSuccessMovieTicketBalanceBean?.currUnlockEpisodes != null &&
                addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes!!.size > 1
            ) {
                val currUnlockEpisodes = addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes
                // Only the first and last entries are compared; the entries between them are never
                // checked.
                val firstUnlock = currUnlockEpisodes!![0]
                val latestUnlock = currUnlockEpisodes[addMovieTicketSuccessMovieTicketBalanceBean.currUnlockEpisodes!!.size - 1]
                // A range is shown when the span equals count minus one: first 3, last 7 and count
                // 5 give 7 - 3 == 4, so the text shows 3-7; with count 4 the list branch runs
                // instead.
                if (latestUnlock - firstUnlock == count - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + firstUnlock + "-" + latestUnlock + StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                } else {
                    // The separator added between entries is empty, so the numbers run together,
                    // e.g. [3, 5, 9] becomes 359.
                    var unLockArray = ""
                    for (unlockEpisode in currUnlockEpisodes) {
                        if (unLockArray != "") {
                            unLockArray += ""
                        }
                        unLockArray += unlockEpisode
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text =
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + unLockArray + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }

    }
}
