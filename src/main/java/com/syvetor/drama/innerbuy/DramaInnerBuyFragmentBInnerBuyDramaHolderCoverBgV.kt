/*
 * Each invoke finds R.id.cover_bg_v inside itemView, throwing NullPointerException when it is
 * absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentBInnerBuyDramaHolderCoverBgV(private val itemView: View) : Function0<View> {
    override fun invoke(): View {
        return itemView.findViewById<View>(R.id.cover_bg_v)!!
    }
}
