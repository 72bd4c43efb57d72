/*
 * Shows the radar red packet again, then clears the animation container.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder

internal class RedPacketHideAction(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView
) : () -> Unit {

    override fun invoke() {
        // The show callback runs before flAni is reset and emptied.
        showRadarRedPacket.invoke()
        radarView.apply {
            flAni.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            // Removing all children drops every view added to flAni, not only the animation ones.
            flAni.removeAllViews()
        }
    }
}
