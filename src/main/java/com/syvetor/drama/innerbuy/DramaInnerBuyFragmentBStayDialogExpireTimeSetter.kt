/*
 * Forwards the string to fragment.stayDialog.setExpireTime, doing nothing while stayDialog is
 * null.
 */
package com.syvetor.drama.innerbuy

internal class DramaInnerBuyFragmentBStayDialogExpireTimeSetter(private val fragment: DramaInnerBuyFragmentB) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        fragment.stayDialog?.setExpireTime(p1)
    }
}
