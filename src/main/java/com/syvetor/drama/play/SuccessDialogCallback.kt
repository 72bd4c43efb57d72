/*
 * Gives callBack the activity's success dialog, picking one of two prebuilt dialogs on the first
 * call and caching it on the activity.
 */
package com.syvetor.drama.play

internal class SuccessDialogCallback(
    private val activity: DramaPlayActivity,
    private val callBack: (PlayDialog) -> Unit
) : Function2<Boolean, Int, Unit> {

    override fun invoke(isFirst: Boolean, mode: Int) {
        // Only isFirst true with mode 2 picks dialog2; (true, 1) or (false, 2) pick dialog1. Once
        // a dialog is cached, later calls ignore both arguments.
        if (activity.successMovieTicketDramaDialog == null) {
            if (isFirst && mode == 2) {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog2
                callBack.invoke(activity.successMovieTicketDramaDialog!!)
            } else {
                activity.successMovieTicketDramaDialog = activity.successMovieTicketDramaDialog1
                callBack.invoke(activity.successMovieTicketDramaDialog!!)
            }
        } else {
            callBack.invoke(activity.successMovieTicketDramaDialog!!)
        }
    }
}
