/*
 * Fetches balance info from the data center for its listener; the start and stop hooks do nothing.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.BasePresenter

class DramaKSHomePresenter : BasePresenter {

    var listener: DramaKSHomeListener? = null

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDetach() {
        listener = null
    }

    fun loadBalance() {
        // The listener is read when the result arrives, so a result that comes after onDetach
        // reaches no one.
        DramaDataCenter.getInstance().fetchBalanceInfo { balanceInfo ->
            listener?.balanceInfoCallback(balanceInfo)
        }
    }

}
