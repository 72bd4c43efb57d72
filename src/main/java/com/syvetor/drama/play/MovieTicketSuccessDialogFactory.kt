/*
 * Supplies a new MovieTicketSuccessDialog bound to the activity on each invocation.
 */
package com.syvetor.drama.play

internal class MovieTicketSuccessDialogFactory(
    private val activity: DramaPlayActivity
) : () -> MovieTicketSuccessDialog {

    override fun invoke(): MovieTicketSuccessDialog = MovieTicketSuccessDialog(activity)
}
