/*
 * Each invoke finds R.id.cover_riv inside itemView as a RoundImageView, throwing
 * NullPointerException when no such view exists.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentBInnerBuyDramaHolderCoverRiv(private val itemView: View) : Function0<RoundImageView> {
    override fun invoke(): RoundImageView {
        return itemView.findViewById<RoundImageView>(R.id.cover_riv)!!
    }
}
