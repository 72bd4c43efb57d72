/*
 * Base RecyclerView holder that reports a module-show event for its bound DramaRecord at most once
 * per record, and only while the item is fully visible. onBind resets the once-only flag when a
 * different record arrives and then asks for a check. onScrollStop and onResume ask again, so an
 * item that was off screen when bound is reported once it becomes fully visible. Each check first
 * tests the LinearLayoutManager's visible range, then the view's local visible rectangle. While
 * recyclerView is null, nothing is reported.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import unnamed.EventReporter

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * moduleName and moduleOrder are sent with every show event; unless a subclass sets them, null
     * and 0 are reported.
     */
    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0
    protected var dramaItem: DramaRecord? = null
    /**
     * Must be assigned by whoever creates the holder; while it is null, checkViewInListVisible
     * returns false and no event fires.
     */
    var recyclerView: RecyclerView? = null

    open fun onBind(dramaItem: DramaRecord, adapterPosition: Int) {
        // Compared by reference: rebinding the same record object keeps the flag as it is, so an
        // item already reported is not reported again.
        if (this.dramaItem !== dramaItem) callOnBindTrackModuleShow = true
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    // 是否需要调用
    private var callOnBindTrackModuleShow: Boolean = true

    /**
     * 统计模块的展示
     */
    fun trackModuleShow() {

        // Posting defers the check until the view's queue runs, after pending layout, so positions
        // and the visible rect reflect the new binding.
        itemView.post {


            // A false flag means this record was already reported.
            if (!callOnBindTrackModuleShow || dramaItem == null || !checkViewFullVisible()) {
                return@post
            }
            if (checkViewFullVisible()) {
                EventReporter.reportBasicEvent(dramaItem!!, moduleName, moduleOrder)
            }
            // Cleared only after a report, so a failed check leaves it set and a later scroll stop
            // or resume tries again.
            callOnBindTrackModuleShow = false
        }
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    /**
     * view 是否全屏可见
     */
    fun checkViewFullVisible(): Boolean {

        if (!checkViewInListVisible()) {
            return false
        }

        val rect = Rect()
        // Fills rect with the visible part in the view's own coordinates, and returns false when
        // no part of the view is visible.
        val localVisibleRect = itemView.getLocalVisibleRect(rect)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisibleRect)

        if (!localVisibleRect) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return false
        }

        val visibleHeight = rect.height()

        val bottom = rect.bottom
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + bottom)

        val measuredHeight = itemView.measuredHeight
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)

        // A height of 0 or less means the view has not been measured yet, so no visibility
        // decision is possible.
        return if (measuredHeight <= 0) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            false
        } else if (bottom >= measuredHeight) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            true
        } else {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            false
        }
    }

    fun checkViewInListVisible(): Boolean {
        if (recyclerView == null) {
            return false
        }

        val layoutManager: RecyclerView.LayoutManager? = recyclerView?.layoutManager
        // Holders under any other layout manager never report; GridLayoutManager extends
        // LinearLayoutManager, so it passes this check.
        return if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            // These are the first and last items with any visible part; full visibility is left to
            // the rect test in checkViewFullVisible.
            val firstCompletePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastCompletePosition = linearLayoutManager.findLastVisibleItemPosition()
            // layoutPosition is NO_POSITION while the holder is not laid out, and the first branch
            // below rejects that case.
            val currentPosition = layoutPosition
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstCompletePosition)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastCompletePosition)
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPosition)
            when {
                currentPosition == RecyclerView.NO_POSITION -> {
                    false
                }

                lastCompletePosition > currentPosition -> {
                    true
                }

                currentPosition in firstCompletePosition..lastCompletePosition -> {
                    true
                }

                else -> {
                    false
                }
            }
        } else {
            false
        }
    }
}
