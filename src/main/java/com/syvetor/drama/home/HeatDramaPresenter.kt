/*
 * Asks the drama data center for the category list and forwards it to the attached view; detaching
 * clears the view, so results that arrive later are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.BasePresenter

class HeatDramaPresenter: BasePresenter {

    var callback: DramaHomeDetailView? = null

    fun loadAllDramaListByHeat(){
        DramaDataCenter.getInstance().loadCategories { value ->
            callback?.allDramaListByHeatTypeCallback(value)
        }
    }

    override fun onAttach() {
    }

    override fun onDetach() {
        callback = null
    }

    override fun onPause() {
    }
}
