package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.LocalCache
import unnamed.MainThreadRunner
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {
    private var countDownWith: Int? = null
    private val loading2 = AtomicBoolean(false)
    private var config: UserData.MemberInfo? = null
    private var dramaDetail: UserData.BalanceInfo? = null
    private var cachedTitle: String? = null

    /**
     * 当前任务数量
     */
    fun fetchCount(function: (Int) -> Unit) {
        config?.let {
            function(it.globalAdAwardTicket)
            return
        }
        fetchWithCallback{
            val data = config
            data?.let { info ->
                function(info.globalAdAwardTicket)
            }
        }
    }

    /**
     * 当前余额
     */
    fun fetchBalance(function: (Double) -> Unit) {
        config?.let {
            function(it.episodeBalanceAward)
            return
        }
        fetchWithCallback{
            val data = config
            data?.let { info ->
                function(info.episodeBalanceAward)
            }
        }
    }

    /**
     * 余额信息，优先使用本地缓存，回调在主线程执行
     */
    fun fetchBalanceInfo(function: (UserData.BalanceInfo) -> Unit) {
        LocalCache.readValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })?.let {
            try {
                JSON.parseObject(it, UserData::class.java)?.let { userData ->
                    dramaDetail = userData.balanceInfo
                }
            } catch (e: Exception) {
                // 缓存无法解析时忽略，沿用已有数据
            }
        }
        val data = dramaDetail
        data?.let{
            it.showBalance = resolveTitle(it, it.balance.toString())
            MainThreadRunner.runOnUiThread { function(it) }
            return
        }
        fetchDetailWithCallback {
            val detail = dramaDetail
            detail?.let { info ->
                info.showBalance = applyDiscount(info, info.balance.toString())
                MainThreadRunner.runOnUiThread { function(info) }
            }
        }
    }

    /**
     * 不带折扣的余额
     * @param  value 余额
     */
    fun fetchFirstValue(value: String, function: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.showBalance = resolveTitle(info, value)
            function(info.showBalance ?: "")
        }
    }

    /**
     * 带折扣的余额
     * @param  value 余额
     */
    fun fetchSecondValue(value: String, function: (String) -> Unit) {
        fetchBalanceInfo { info ->
            info.showBalance = applyDiscount(info, value)
            function(info.showBalance ?: "")
        }
    }

    /**
     * 折扣金额：按匹配的提现比例配置换算，未匹配时原样返回
     * @param  value 余额
     */
    private fun applyDiscount(info: UserData.BalanceInfo, value: String): String {
        val title = cachedTitle
        if (title != null && title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            var result = value
            val configId = info.userWithdrawInfo?.configId
            configId?.let { id ->
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + id)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                info.withdrawBalanceRatioConfigs?.forEach { ratio ->
                    if (ratio != null && ratio.configId == id){
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ratio)
                        val scaledCashback = BigDecimal(ratio.cashbackRatio).multiply(BigDecimal(0.01))
                        val scaledWithdraw = BigDecimal(ratio.withdrawRatio).multiply(BigDecimal(0.01))
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scaledCashback)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + scaledWithdraw)
                        config?.let {
                            val dec = DecimalUtils.divideString(it.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            result = if (DecimalUtils.isGreaterThan(result, dec)) result else dec
                        }
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                        val cashbackAmount = BigDecimal(result)
                            .multiply(scaledCashback)
                            .setScale(4, RoundingMode.HALF_UP)
                            .toString()
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashbackAmount)
                        var finalCash = cashbackAmount
                        val current = config
                        if (current != null && DecimalUtils.isGreaterThan(cashbackAmount, current.maxBalanceAward)) {
                            finalCash = current.maxBalanceAward
                        }
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + finalCash)
                        val discountedValue = BigDecimal(finalCash)
                            .divide(scaledWithdraw, 4, RoundingMode.HALF_UP)
                            .toString()
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discountedValue)
                        return DecimalUtils.formatNumericString(discountedValue)
                    }
                }
            }
        }
        return value
    }

    companion object {

        private fun getInstance() = instance.value

        fun get(): DramaDataCenter = getInstance()

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val instance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DramaDataCenter()
        }
        
        const val ACTION_REFRESH = 1
        const val ACTION_LOAD_MORE = 2
    }
}
