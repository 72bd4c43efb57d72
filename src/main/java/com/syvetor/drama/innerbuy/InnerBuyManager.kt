/*
 * Wraps membership goods loading and in-app payment for the drama feature behind a lazily created
 * singleton. Goods come from the drama data center, and payment goes through the component
 * provider's inner-buy service. A payment result is handled by OrderSuccessCallback or
 * OrderFailureCallback, which route it to one of the two callbacks the caller supplies.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserData.MemberInfo.MemberGoods
import unnamed.ResultCallback

class InnerBuyManager private constructor() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance share
         * one instance.
         */
        private val lazyInstance: Lazy<InnerBuyManager> = lazy { InnerBuyManager() }

        fun getInstance(): InnerBuyManager = lazyInstance.value
    }

    fun fetchGoodsList(callback: ResultCallback<List<MemberGoods>>) {
        DramaDataCenter.getInstance().getRecommendList(GoodsListCallback(callback))
    }

    /**
     * Linear scan that returns the first item whose commodityId matches, or null for an empty list
     * or no match.
     */
    private fun findGoodsById(commodityId: String, goodsList: List<MemberGoods>): MemberGoods? {
        goodsList.forEach {
            if (it.commodityId == commodityId) return it
        }
        return null
    }

    fun requestPay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode mode: Int,
        orderPollingCallback: ResultCallback<String?>,
        orderWithCommodityCallback: ResultCallback<String?>
    ) {
        // Each order is for exactly one unit. A successful order goes to orderPollingCallback,
        // while a failed order or an empty success response goes to orderWithCommodityCallback.
        ComponentProvider.getInstance().getInnerBuyService().pay(
            activity,
            ISyhInnerBuyService.OrderParams().apply {
                setCommodityId(commodityId)
                setQuantity(1)
            },
            mode,
            OrderSuccessCallback(orderWithCommodityCallback, orderPollingCallback),
            OrderFailureCallback(orderWithCommodityCallback)
        )
    }
}
