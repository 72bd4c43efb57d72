/*
 * Scales ViewPager2 pages so the centred page is full size and neighbours shrink linearly to 0.7
 * as they move one page away. Each page pivots on the edge facing the centre, which keeps
 * neighbours pulled toward it.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 transformer
 * */
class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {

    private val mMinScale = 0.7f
    private val mDefaultScale = 1.0f

    /**
     * Example: at position -0.5 the scale is 1 + 0.3 x (-0.5) = 0.85 with the pivot on the right
     * edge; at 0.5 it is also 0.85 with the pivot on the left.
     */
    override fun transformPage(view: View, position: Float) {

        val w = view.width
        // The pivot is reset to the centre on each call before the branches move the horizontal
        // pivot.
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (w / 2).toFloat()

        when {
            // Pages beyond one page left keep the same scale they reach at -1, so there is no jump
            // at the boundary.
            position < -1.0f -> {
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = w.toFloat()
            }

            position <= 1.0f -> {
                if (position < 0.0f) {
                    val scale = mDefaultScale + (mDefaultScale - mMinScale) * position
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = w.toFloat()
                } else {
                    val scale = mDefaultScale - (mDefaultScale - mMinScale) * position
                    view.scaleX = scale
                    view.scaleY = scale
                    view.pivotX = 0f
                }
            }

            else -> {
                view.pivotX = 0.0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }
}
