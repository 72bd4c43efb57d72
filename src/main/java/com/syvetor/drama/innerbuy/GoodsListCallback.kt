/*
 * Adapts a function taking a nullable goods list to a ResultCallback, passing the list, null
 * included, straight through.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.model.UserData.MemberInfo.MemberGoods
import unnamed.ResultCallback

/**
 * 把数据中心的商品列表交给 InnerBuyManager 的调用方
 */
internal class GoodsListCallback(private val callback: ResultCallback<List<MemberGoods>>) :
    (List<MemberGoods>?) -> Unit {
    override fun invoke(p1: List<MemberGoods>?) {
        callback.onResult(p1)
    }
}
