/*
 * Each invoke searches itemView for R.id.play_count_tv as a TextView, throwing
 * NullPointerException when it is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.TextView
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentBInnerBuyDramaHolderPlayCountTv(private val itemView: View) : Function0<TextView> {
    override fun invoke(): TextView {
        return itemView.findViewById<TextView>(R.id.play_count_tv)!!
    }
}
