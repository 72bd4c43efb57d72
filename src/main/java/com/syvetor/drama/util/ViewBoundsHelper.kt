/*
 * Returns a view's window position and size as [x, y, width, height], or null for a null view or
 * one with zero width or height.
 */
package com.syvetor.drama.util

import android.view.View

/**
 * 描述：返回view在窗口中的位置及宽高，宽或高为0时返回null
 */
object ViewBoundsHelper {

    fun getViewBounds(view: View?): IntArray? {
        val tmp = IntArray(2)
        if (view != null && view.width > 0 && view.height > 0) {
            view.getLocationInWindow(tmp)
            return intArrayOf(tmp[0], tmp[1], view.width, view.height)
        }
        return null
    }

}
