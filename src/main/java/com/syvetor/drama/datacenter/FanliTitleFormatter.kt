/*
 * Builds a rebate title from the balance info and passes it to dealShowFanli, letting the data
 * center apply the discount whenever a conversion string is present.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder

internal class FanliTitleFormatter(
    private val convertFanli: String,
    private val dealShowFanli: (String) -> Unit,
    private val dataCenter: DramaDataCenter
) : (UserData.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: UserData.BalanceInfo) {
        if (!TextUtils.isEmpty(convertFanli)) {
            // A non-empty convertFanli is combined with the balance info by the data center.
            dealShowFanli(dataCenter.applyDiscount(balanceInfo, convertFanli))
        } else {
            // Without a conversion string, a decoded default text is shown.
            dealShowFanli(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
    }
}
