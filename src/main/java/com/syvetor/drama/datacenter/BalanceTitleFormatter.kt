/*
 * Builds a balance title from the balance info and passes it to dealShowBalance, letting the data
 * center format it whenever a conversion string is present.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserData
import com.syvetor.vipgift.StringDecoder

internal class BalanceTitleFormatter(
    private val convertBalance: String,
    private val dealShowBalance: (String) -> Unit,
    private val dataCenter: DramaDataCenter
) : (UserData.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: UserData.BalanceInfo) {
        if (!TextUtils.isEmpty(convertBalance)) {
            // A non-empty convertBalance goes to the data center together with the balance info to
            // produce the shown title.
            dealShowBalance(dataCenter.resolveTitle(balanceInfo, convertBalance))
        } else {
            // Without a conversion string, a decoded default text is shown.
            dealShowBalance(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
    }
}
