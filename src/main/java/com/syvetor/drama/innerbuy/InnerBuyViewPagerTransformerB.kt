/*
 * Same scaling rule as InnerBuyViewPagerTransformer but with a 0.9 minimum, so neighbouring pages
 * shrink by only a tenth.
 */
package com.syvetor.drama.innerbuy

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB : ViewPager2.PageTransformer {

    /**
     * At position 1 the formula gives 1 - 0.1 x 1 = 0.9, equal to the value held beyond the range,
     * so the scale is continuous.
     */
    private val mMinScale = 0.9f
    private val mDefaultScale = 1.0f

    override fun transformPage(view: View, position: Float) {

        val w = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (w / 2).toFloat()

        if (position < -1.0f) { // 页面离开屏幕
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            view.pivotX = w.toFloat()
        } else if (position <= 1.0f) { // position ∈ [-1,1]
            if (position < 0.0f) { // 如果页面刚刚离开中心且未完全离开，缩小比例
                // Example: position -0.25 gives 1 + 0.1 x (-0.25) = 0.975, pivoting on the right
                // edge.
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
        } else {// 页面将进入中心
            view.pivotX = 0.0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }
}
