/*
 * Each invoke searches itemView for R.id.user_head_iv as an ImageView, throwing
 * NullPointerException when it is absent.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import android.widget.ImageView
import com.syvetor.drama.R

internal class DramaInnerBuyFragmentBInnerBuyCommentHolderUserHeadIv(private val itemView: View) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return itemView.findViewById<ImageView>(R.id.user_head_iv)!!
    }
}
