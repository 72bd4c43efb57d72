package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.SettingsStore
import unnamed.TimeUtils

class AppConfig private constructor() {
    var userId: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.firstValue
            }
            return field
        }
        set(userId) {
            field = userId
            if (userId != null){
                SettingsStore.instance.setFirstValue(userId)
            }
        }

    var sessionKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.secondValue
            }
            return field
        }
        set(sessionKey){
            field = sessionKey
            if (sessionKey != null){
                SettingsStore.instance.setSecondValue(sessionKey)
            }
        }


    var deviceKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.thirdValue
            }
            return field
        }
        set(deviceKey){
            field = deviceKey
            if (deviceKey != null){
                SettingsStore.instance.setThirdValue(deviceKey)
            }
        }


    private var parsedFlag: Boolean? = null // 用于缓存解析结果

    var channelKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.fifthValue
            }
            return field
        }
        set(channelKey){
            field = channelKey
            if (channelKey != null){
                SettingsStore.instance.setFifthValue(channelKey)
            }
        }


    var appKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.sixthValue
            }
            return field
        }
        set(appKey){
            field = appKey
            if (appKey != null){
                SettingsStore.instance.setSixthValue(appKey)
            }
        }


    var packageKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.eighthValue
            }
            return field
        }
        set(packageKey) {
            field = packageKey
            if (packageKey != null){
                SettingsStore.instance.setEighthValue(packageKey)
            }
        }


    var chargeKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.ninthValue
            }
            return field
        }
        set(chargeKey) {
            field = chargeKey
            if (chargeKey != null){
                SettingsStore.instance.setNinthValue(chargeKey)
            }
        }

    var regionKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.tenthValue
            }
            return field
        }
        set(regionKey) {
            field = regionKey
            if (regionKey != null){
                SettingsStore.instance.setTenthValue(regionKey)
            }
        }

    var languageKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.eleventhValue
            }
            return field
        }
        set(languageKey) {
            field = languageKey
            if (languageKey != null){
                SettingsStore.instance.setEleventhValue(languageKey)
            }
        }

    var osKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.instance.twelfthValue
            }
            return field
        }
        set(osKey) {
            field = osKey
            if (osKey != null){
                SettingsStore.instance.setTwelfthValue(osKey)
            }
        }


    private var isEnabled: Boolean = true

    private var limitValue: Int? = null


    companion object {
        private val lazyInstance: Lazy<AppConfig> = lazy { AppConfig() }
        
        val instance: AppConfig
            get() = lazyInstance.value
    }
    
    fun getLimit(): Int {
        return limitValue ?: 30
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    // 直接返回成员变量值
    fun isEnabled(): Boolean = isEnabled

    fun isFeatureEnabled(): Boolean = isEnabled

    fun isSupported(): Boolean = true
    
    // 具体类型判断
    fun matchesUserId(): Boolean = hasMatchingVersion(userId)
    fun matchesSessionId(): Boolean = hasMatchingVersion(sessionKey)
    fun matchesDeviceId(): Boolean = hasMatchingVersion(deviceKey)
    fun matchesAppId(): Boolean = hasMatchingVersion(packageKey)
    fun matchesPackageId(): Boolean = hasMatchingVersion(chargeKey)
    fun matchesChannelId(): Boolean = hasMatchingVersion(regionKey)
    fun matchesSessionKey(): Boolean = hasMatchingVersion(languageKey)
    fun matchesAppKey(): Boolean = hasMatchingVersion(osKey)

    // 合并多个类型判断
    fun matchesAnyKey(): Boolean {
        return matchesAppId() || matchesPackageId() || matchesChannelId() || matchesSessionKey()
    }

    fun parseVersionFlag(): Boolean {
        // 缓存结果
        parsedFlag?.let {
            return it
        }
        
        // 空值检查
        val version = channelKey
        if (version.isNullOrEmpty()) {
            parsedFlag = false
            return false
        }
        
        val targetPrefix = TimeUtils.timeArray().toString()
        version.split(*arrayOf<String>()).forEach { item ->
            item.split(*arrayOf<String>()).takeIf { it.size > 1 }?.let { parts ->
                if (targetPrefix == parts[0]) {
                    try {
                        parsedFlag = true
                        limitValue = parts[1].toInt()
                        return true
                    } catch (e: Exception) {
                    }
                }
            }
        }
        parsedFlag = false
        return false
    }

    // 配置值拆分后是否包含当前值
    fun hasMatchingVersion(value: String?): Boolean {
        if (value != null) {
            if (TextUtils.isEmpty(value)) {
                return false
            }
            val current = TimeUtils.timeArray().toString()
            try {
                val parts = value.split(Regex(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (part in parts) {
                    if (current == part) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
        }
        return false
    }
}
