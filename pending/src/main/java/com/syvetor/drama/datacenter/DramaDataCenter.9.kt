package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApiClient
import com.syvetor.drama.model.MovieTicketDialog
import com.syvetor.drama.model.UserData
import com.syvetor.drama.util.DecimalUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.LocalCache
import unnamed.ThreadUtils2
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {

    companion object {
        const val VALUE_TWO = 2

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val sharedInstance by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return sharedInstance
        }
    }

    private var balance: Int? = null
    private var config: UserData.ConfigInfo? = null
    private var config2: UserData.BalanceInfo? = null
    private var balanceInfo: UserData.UserStatisticalData? = null
    private var episodeList: List<UserData.DramaViewDetail>? = null
    private var tagList: List<UserData.WithdrawInfo>? = null
    private var limit: Int? = null
    private var coinCount: Int = 0

    private var currentIndex = 0
    private var isVip: Boolean? = null

    private var loaded: Boolean = false

    private val loading2 = AtomicBoolean()
    private var cachedTitle: String? = null

    // Divides the price by the percentage of the ratio config matching the user's
    // withdraw config; otherwise the price is only formatted.
    private fun applyDiscount(balanceInfo: UserData.BalanceInfo, originalPrice: String): String {
        val title = cachedTitle ?: return DecimalUtils.formatNumericString(originalPrice)
        if (!title.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return DecimalUtils.formatNumericString(originalPrice)
        }

        val configId = balanceInfo.userWithdrawInfo?.configId
        if (configId == null) {
            return DecimalUtils.formatNumericString(originalPrice)
        }

        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + originalPrice)

        val configs = balanceInfo.withdrawBalanceRatioConfigs ?: return DecimalUtils.formatNumericString(originalPrice)
        configs.forEach { balanceRatioConfig ->
            if (balanceRatioConfig != null && balanceRatioConfig.configId == configId) {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + balanceRatioConfig)
                val discount = BigDecimal(balanceRatioConfig.withdrawRatio)
                    .multiply(BigDecimal(0.01))
                    .toString()
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + discount)
                val result = DecimalUtils.divide(originalPrice, discount, 4).toString()
                val formatted = DecimalUtils.formatNumericString(result)
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                return formatted
            }
        }
        return DecimalUtils.formatNumericString(originalPrice)
    }

    fun queryEnabled(callback: (Boolean) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cached = LocalCache.readValue(cacheKey)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserData::class.java)
                if (parsed != null) {
                    isVip = parsed.newUser

                }
            } catch (e: Exception) {
            }
        }

        val cachedValue = isVip
        if (cachedValue != null) {
            callback(cachedValue)
            return
        }

        checkAvailability {
            isVip?.let { value ->
                callback(value)
            }
        }
    }

    fun queryStatus(callback: (Boolean, Int) -> Unit) {
        val cacheKey = JSONObject()
        cacheKey.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        val cached = LocalCache.readValue(cacheKey)
        if (cached != null) {
            try {
                val parsed = JSON.parseObject(cached, UserData::class.java)
                if (parsed != null) {
                    limit = parsed.firstUnlockAwardStatus
                    coinCount = parsed.withdrawGuide

                }
            } catch (e: Exception) {
            }
        }

        val cachedValue = limit
        if (cachedValue != null) {
            if (cachedValue != 1) {
                callback(false, coinCount)
            } else {
                callback(true, coinCount)
            }
            return
        }

        checkAvailability {
            limit?.let { value ->
                val retry = coinCount
                if (value != 1) {
                    callback(false, retry)
                } else {
                    callback(true, retry)
                }
            }
        }
    }

    fun getEpisodes(callback: (List<UserData.ConfigInfo.RecommendDrama>) -> Unit) {
        val current = config
        if (current != null) {
            callback(current.recommendDramaConfigs)
            return
        }

        checkAvailability {
            config?.let { info ->
                callback(info.recommendDramaConfigs)
            }
        }
    }

    fun fetchDramaInfo(callback: (MovieTicketDialog?) -> Unit) {
        DramaApiClient.getLazyInstance().requestTypeSeven(
            { response ->
                if (response != null) {
                    val json = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    try {
                        val info = JSON.parseObject(json, MovieTicketDialog::class.java)
                        ThreadUtils2.execute { callback(info) }
                        return@requestTypeSeven
                    } catch (e: Exception) {
                    }
                }
                ThreadUtils2.execute { callback(null) }
            },
            { _ -> ThreadUtils2.execute { callback(null) } }
        )
    }

    fun fetchStreamUrl(ticketCode: Int, id: Int, type: Int, callback: (String) -> Unit) {
        fetchStreamUrl(ticketCode, id, type, null, callback)
    }

    fun fetchStreamUrl(ticketCode: Int, id: Int, type: Int, adToken: String?, callback: (String) -> Unit) {
        DramaApiClient.getLazyInstance().requestCodes(
            ticketCode,
            id,
            type,
            adToken,
            { response -> handleBalanceJson(callback, response) },
            { error -> onRequestError3(callback, error) }
        )
    }
}
