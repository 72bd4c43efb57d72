/*
 * Each invoke searches itemView for R.id.item_bg_cl as a ConstraintLayout, throwing
 * NullPointerException when no such view is found there.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentBInnerBuyGoodsHolderItemBgCl(private val itemView: View) : Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        return itemView.findViewById<ConstraintLayout>(R.id.item_bg_cl)!!
    }
}
