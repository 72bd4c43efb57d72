/*
 * Runs when the big red packet dialog is closed. It ends the opening animation, resumes playback,
 * runs the close callback and reports the amount to the double listener.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

internal class StartCloseAction(
    private val endAni: () -> Unit,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: () -> Unit,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {

    override fun invoke(ids: IntArray?) {
        // The animation is ended before the other close steps run.
        endAni.invoke()
        radarView.apply {
            // Undoes the pauseWatch done when StartDialogAction opened the dialog.
            resumeWatch()
            showRadarRedPacketsDialogCloseFun.invoke()
            // The string template turns ecpmText into text, so a null would arrive as "null".
            doubleListener?.invoke(addBalance, "${validCache.ecpmText}", active)
        }
    }
}
