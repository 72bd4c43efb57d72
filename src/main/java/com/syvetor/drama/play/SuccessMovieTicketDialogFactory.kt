/*
 * Supplies a new SuccessMovieTicketDialog bound to the activity on each invocation.
 */
package com.syvetor.drama.play

internal class SuccessMovieTicketDialogFactory(
    private val activity: DramaPlayActivity
) : () -> SuccessMovieTicketDialog {

    override fun invoke(): SuccessMovieTicketDialog = SuccessMovieTicketDialog(activity)
}
