/*
 * A base fragment for grid lists of DramaRecord items that can end with a full-width case-number
 * row when the config flag is on. Subclasses call checkCaseNumberItemAdd after filling mDramaList,
 * which appends a placeholder record. The view-type and span helpers treat the last list position
 * as that row. The flag is read again on every call, so it should not change while a list is
 * shown.
 */
package com.syvetor.drama.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.BasisUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaRecord
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class BaseDramaHomeDetailFragment : BasePresenterFragment<HeatDramaPresenter>(), DramaHomeDetailView {
    /**
     * When the case number is enabled, the last element is a placeholder and not a real record.
     */
    val mDramaList: MutableList<DramaRecord> = mutableListOf()
    val holderTypeDefault: Int = 1
    val holderTypeCaseNumber: Int = 2

    /**
     * Call this only after the real records are in the list, since the footer is found by being
     * last. Calling it twice adds two placeholders, and only the final one gets the footer type.
     */
    fun checkCaseNumberItemAdd() {
        if (ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            mDramaList.add(DramaRecord())
        }
    }

    // The last item holds the case number when it is enabled
    fun getRecyclerViewItemViewType(position: Int): Int {
        return if (!ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            holderTypeDefault
        } else {
            // For example, with 10 items only position 9 is the footer; an empty list gives every
            // position the default type.
            if (mDramaList.size > 0 && mDramaList.size - 1 == position) holderTypeCaseNumber
            else holderTypeDefault
        }
    }

    fun isHolderTypeCaseNumber(viewType: Int): Boolean {
        return viewType == holderTypeCaseNumber
    }

    fun getDramaCaseNumberHolder(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.gz_drama_holder_home_detail_case_number, parent, false)
        return DramaCaseNumberHolder(itemView)
    }

    fun getGridLayoutManager(spanCount: Int): GridLayoutManager {
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        if (ComponentProvider.getInstance().getConfigProvider().isCaseNumberEnabled()) {
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 3 and 7 items, position 6 gets width 3 on its own row and
                    // every other position gets width 1.
                    return if (mDramaList.size > 0 && mDramaList.size - 1 == position) gridLayoutManager.spanCount
                    else 1
                }
            }
        }
        return gridLayoutManager
    }

    inner class DramaCaseNumberHolder(itemView: View) : BaseViewHolder(itemView) {
        val caseNumberTv: TextView? by lazy {
            itemView.findViewById<TextView>(R.id.case_number_tv)
        }

        /**
         * The placeholder record's fields go unused; the text comes from the observed value.
         */
        override fun onBind(record: DramaRecord, position: Int) {
            super.onBind(record, position)
            // Each bind calls observeCaseNumber again, and each callback sets the text and
            // attaches a click listener that reports the click.
            BasisUtils.instance().observeCaseNumber { value: String ->
                caseNumberTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + value + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                caseNumberTv?.setOnClickListener {
                    BasisUtils.instance().reportCaseNumberClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }
}
