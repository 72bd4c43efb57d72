/*
 * Invoked with an expire time string; nothing happens while the fragment's stayDialog is null.
 */
package com.syvetor.drama.innerbuy

// 将过期时间传给挽留弹窗
internal class ExpireTimeHandler(private val fragment: DramaInnerBuyFragment) : Function1<String, Unit> {
    override fun invoke(expire_time: String) {
        fragment.stayDialog?.setExpireTime(expire_time)
    }
}
