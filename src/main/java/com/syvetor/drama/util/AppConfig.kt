/*
 * Holds one shared set of string settings, each read lazily from SettingsStore on first get and
 * written back to it on every non-null set. The match helpers test whether the string form of
 * TimeUtils.timeArray() equals one token of a chosen setting. parseVersionFlag instead scans
 * channelKey for an entry whose first part equals that string, and takes the entry's second part
 * as the limit. It caches its verdict in memory, and getLimit reports the parsed limit or 30. The
 * enabled flag and the parse results are never persisted.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.SettingsStore
import unnamed.TimeUtils

class AppConfig private constructor() {
    /**
     * The getter reads SettingsStore only while the field is null, so after the first non-null
     * read, later changes to the store are not seen here.
     */
    var userId: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getFirstValue()
            }
            return field
        }
        set(userId) {
            // Assigning null clears only the cached field; the stored value stays, and the next
            // get reloads it.
            field = userId
            if (userId != null){
                SettingsStore.setFirstValue(userId)
            }
        }

    /**
     * Same lazy read and write-through pattern as userId, backed by the second stored value; the
     * properties below follow it too.
     */
    var sessionKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getSecondValue()
            }
            return field
        }
        set(sessionKey){
            field = sessionKey
            if (sessionKey != null){
                SettingsStore.setSecondValue(sessionKey)
            }
        }


    var deviceKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getThirdValue()
            }
            return field
        }
        set(deviceKey){
            field = deviceKey
            if (deviceKey != null){
                SettingsStore.setThirdValue(deviceKey)
            }
        }


    /**
     * Null means not parsed yet. This is written only inside parseVersionFlag and never reset, so
     * the first verdict lasts for the life of the instance.
     */
    private var parsedFlag: Boolean? = null // 用于缓存解析结果

    /**
     * parseVersionFlag reads this once; changing it after the first parse does not change the
     * cached flag or limit.
     */
    var channelKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getFifthValue()
            }
            return field
        }
        set(channelKey){
            field = channelKey
            if (channelKey != null){
                SettingsStore.setFifthValue(channelKey)
            }
        }


    var appKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getSixthValue()
            }
            return field
        }
        set(appKey){
            field = appKey
            if (appKey != null){
                SettingsStore.setSixthValue(appKey)
            }
        }


    var packageKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getEighthValue()
            }
            return field
        }
        set(packageKey) {
            field = packageKey
            if (packageKey != null){
                SettingsStore.setEighthValue(packageKey)
            }
        }


    var chargeKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getNinthValue()
            }
            return field
        }
        set(chargeKey) {
            field = chargeKey
            if (chargeKey != null){
                SettingsStore.setNinthValue(chargeKey)
            }
        }

    var regionKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getTenthValue()
            }
            return field
        }
        set(regionKey) {
            field = regionKey
            if (regionKey != null){
                SettingsStore.setTenthValue(regionKey)
            }
        }

    var languageKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getEleventhValue()
            }
            return field
        }
        set(languageKey) {
            field = languageKey
            if (languageKey != null){
                SettingsStore.setEleventhValue(languageKey)
            }
        }

    var osKey: String? = null
        get() {
            if (field == null){
                field = SettingsStore.getTwelfthValue()
            }
            return field
        }
        set(osKey) {
            field = osKey
            if (osKey != null){
                SettingsStore.setTwelfthValue(osKey)
            }
        }


    /**
     * Starts true on each launch and is kept in memory only, unlike the string settings.
     */
    private var isEnabled: Boolean = true

    /**
     * Set only by parseVersionFlag when it finds a matching entry with an integer second part.
     */
    private var limitValue: Int? = null


    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first access still builds a
         * single instance.
         */
        private val lazyInstance: Lazy<AppConfig> = lazy { AppConfig() }
        
        val instance: AppConfig
            get() = lazyInstance.value
    }
    
    fun getLimit(): Int {
        // Example: before any match, or when no entry matched, this is 30; after a matching entry
        // whose second part is "50", it is 50.
        return limitValue ?: 30
    }

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    // 直接返回成员变量值
    fun isEnabled(): Boolean = isEnabled

    /**
     * Returns the same flag as isEnabled().
     */
    fun isFeatureEnabled(): Boolean = isEnabled

    /**
     * Always true, whatever the instance state.
     */
    fun isSupported(): Boolean = true
    
    // 具体类型判断
    fun matchesUserId(): Boolean = hasMatchingVersion(userId)
    /**
     * From here on, the method name and the checked property differ: this one checks sessionKey,
     * matchesAppId checks packageKey, and matchesAppKey checks osKey.
     */
    fun matchesSessionId(): Boolean = hasMatchingVersion(sessionKey)
    fun matchesDeviceId(): Boolean = hasMatchingVersion(deviceKey)
    fun matchesAppId(): Boolean = hasMatchingVersion(packageKey)
    fun matchesPackageId(): Boolean = hasMatchingVersion(chargeKey)
    fun matchesChannelId(): Boolean = hasMatchingVersion(regionKey)
    fun matchesSessionKey(): Boolean = hasMatchingVersion(languageKey)
    fun matchesAppKey(): Boolean = hasMatchingVersion(osKey)

    // 合并多个类型判断
    fun matchesAnyKey(): Boolean {
        // Combines only the checks on packageKey, chargeKey, regionKey and languageKey, and stops
        // at the first true one; userId, sessionKey, deviceKey and osKey play no part.
        return matchesAppId() || matchesPackageId() || matchesChannelId() || matchesSessionKey()
    }

    fun parseVersionFlag(): Boolean {
        // 缓存结果
        parsedFlag?.let {
            // A cached verdict, true or false, is returned without reading channelKey again.
            return it
        }
        
        // 空值检查
        val version = channelKey
        // A null or empty channelKey is cached as false, so a value set later is never parsed.
        if (version.isNullOrEmpty()) {
            parsedFlag = false
            return false
        }
        
        // The comparison is textual, against the toString() of whatever TimeUtils.timeArray()
        // returns.
        val targetPrefix = TimeUtils.timeArray().toString()
        // Each item is split into parts, and items with fewer than two parts are skipped. Only the
        // first part is compared, and the second becomes the limit.
        version.split(*arrayOf<String>()).forEach { item ->
            item.split(*arrayOf<String>()).takeIf { it.size > 1 }?.let { parts ->
                if (targetPrefix == parts[0]) {
                    try {
                        // If the second part is not an integer, toInt throws after parsedFlag is
                        // already true. The exception is swallowed, the scan moves on, and the
                        // final assignment sets the flag back to false if nothing else matches.
                        parsedFlag = true
                        limitValue = parts[1].toInt()
                        return true
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // With no match, limitValue is left as it was, so getLimit keeps returning 30.
        parsedFlag = false
        return false
    }

    // 配置值拆分后是否包含当前值
    fun hasMatchingVersion(value: String?): Boolean {
        // Null and empty values both give false without consulting TimeUtils.
        if (value != null) {
            if (TextUtils.isEmpty(value)) {
                return false
            }
            // Recomputed on every call, so unlike parseVersionFlag, the answer can change as the
            // time value changes.
            val current = TimeUtils.timeArray().toString()
            try {
                // Trailing empty tokens are dropped, and a match needs a whole token equal to the
                // current string; a token that merely contains it does not count. Any exception
                // during splitting makes the result false.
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
