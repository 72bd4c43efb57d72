/*
 * Takes the ready play dialog and asks DramaStateCache for the first flag and mode, passing the
 * dialog on through WithdrawFlagCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserProfile
import com.syvetor.drama.util.DramaStateCache

internal class DialogReadyCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val activity: DramaPlayActivity
) : Function1<PlayDialog, Unit> {

    override fun invoke(dialog: PlayDialog) {
        DramaStateCache.requestFirstFlagAndMode(
            WithdrawFlagCallback(movieTicketBalanceBean, dialog, activity)
        )
    }
}
