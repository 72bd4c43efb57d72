/*
 * Runs when the ticket card's show animation ends: it detaches itself, cancels the view animator,
 * schedules a slide-out on the card's handler two seconds later and resumes red packet scanning.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FlUseMovieTicketHideListener(activity: DramaPlayActivity) : AnimatorListenerAdapter() {
    private val activity = activity

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // animate() returns the same animator each time, so clearing the listener stops this
        // adapter from firing again when the slide-out animation ends.
        activity.flUseMovieTicket.animate().setListener(null)
        activity.flUseMovieTicket.animate().cancel()
        // The handler is null while the view is not attached to a window; then no auto-hide is
        // scheduled.
        if (activity.flUseMovieTicket.handler != null) {
            // Removing the pending runnable first keeps only one hide post queued.
            if (activity.flUseMovieTicketHideRunnable != null) {
                activity.flUseMovieTicket.handler.removeCallbacks(activity.flUseMovieTicketHideRunnable!!)
            }
            activity.flUseMovieTicketHideRunnable = Runnable {
                slideOutFlUseMovieTicket(activity);
            }
            activity.flUseMovieTicket.handler.postDelayed(activity.flUseMovieTicketHideRunnable!!, 2000);
        }
        activity.resumeScanRedPacked()
    }

    private fun slideOutFlUseMovieTicket(activity: DramaPlayActivity) {
        // Moves the card down by its own height over 300 ms.
        activity.flUseMovieTicket.animate().translationY(activity.flUseMovieTicket.height.toFloat()).setDuration(300).start();
    }

}
