/*
 * Carries withdrawGuideTest from the first-flag-and-mode answer into the withdrawable check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserProfile

internal class WithdrawFlagCallback(
    private val movieTicketBalanceBean: UserProfile,
    private val dialog: PlayDialog,
    private val activity: DramaPlayActivity
) : Function3<Boolean, Int, Int, Unit> {

    /**
     * The ShowSuccessDialogCallback given to checkWithdrawable takes the Boolean answer and uses
     * it with this guide-test value to set up the dialog.
     */
    override fun invoke(withdrawable: Boolean, level: Int, withdrawGuideTest: Int) {
        DramaDataCenter.getInstance().checkWithdrawable(
            ShowSuccessDialogCallback(movieTicketBalanceBean, withdrawGuideTest, dialog, activity)
        )
    }
}
