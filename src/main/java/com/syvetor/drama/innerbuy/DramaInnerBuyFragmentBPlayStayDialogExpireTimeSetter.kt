/*
 * Forwards the string to fragment.dramaInnerPlayStayDialog.setExpireTime, doing nothing while that
 * dialog is null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBPlayStayDialogExpireTimeSetter(private val fragment: DramaInnerBuyFragmentB) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.dramaInnerPlayStayDialog?.setExpireTime(p1)
    }
}
