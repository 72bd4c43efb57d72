/*
 * Provides one shared instance that signs the user in through the account service and supplies the
 * account profile, either from LocalCache or from the service. login checks the network, runs the
 * authorize step and submits the returned request. When the submit succeeds, it calls loadUserInfo
 * with useCache false, so a fresh profile is fetched. Fetched profiles pass through
 * LoginCallback2, which saves them to LocalCache as JSON before handing them to the caller. A
 * later loadUserInfo with useCache true reads that cache entry first.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.AccountProfile
import com.syvetor.basis.componentprovider.account.AccountProfileCallback
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.ToastHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AccountRequest
import unnamed.Callback2
import unnamed.LocalCache

class DramaDataCenter2 {

    companion object {
        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        private const val TIMEOUT_MILLIS = 30_000L
        private const val NEVER_EXPIRE = Long.MAX_VALUE
        private const val CACHE_DURATION_MILLIS = 10 * 60 * 1000L
        private const val EXPIRED_MARKER = Long.MIN_VALUE
        private val PLACEHOLDER_TEXT = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Kotlin's default lazy initialization is synchronized, so concurrent getInstance calls
         * still create a single instance.
         */
        private val instanceHolder = lazy { DramaDataCenter2() }

        fun getInstance(): DramaDataCenter2 = instanceHolder.value
    }

    /**
     * 用户登录
     */
    fun login(callback: ((AccountProfile?) -> Unit)?) {
        // With no network, the method stops after a toast and never invokes the callback.
        if (!AppContext.isNetworkAvailable(AppContext.getContext())) {
            ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentProvider.getInstance().getAccountService().authorize(AppContext.getContext(), object : unnamed.Callback2 {
            override fun onResult(request: AccountRequest?) {
                // A null request ends the flow with a toast only, and the callback is not called
                // on this path.
                if (request == null) {
                    ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    return
                }

                ComponentProvider.getInstance().getAccountService().submitAuthorization(request, {
                    // 登录请求完成后重新获取用户信息
                    loadUserInfo(false, callback)
                }, {
                    ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                })
            }

            // Both onError and onComplete pass null to the callback, so callers must treat a null
            // profile as a login that produced no user.
            override fun onError(msg: String?) {
                ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }

            override fun onComplete() {
                ToastHelper.show(AppContext.getContext(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                callback?.invoke(null)
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo(useCache: Boolean, function: ((AccountProfile?) -> Unit)?) {
        if (useCache) {
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A non-empty cached value is parsed by fastjson into an AccountProfile and returned
            // with no service call; a null or empty value falls through to fetchAccountProfile.
            val readValue = LocalCache.readValue(json)
            if (!TextUtils.isEmpty(readValue)) {
                val profile = JSON.parseObject(readValue, AccountProfile::class.java)
                function?.invoke(profile)
                return
            }
        }

        // The same useCache flag is passed on to the service, and the result is delivered through
        // LoginCallback2 so that it gets cached.
        ComponentProvider.getInstance().getAccountService().fetchAccountProfile(LoginCallback2(function), useCache)
    }

    /**
     * 缓存并回传用户信息
     */
    class LoginCallback2(private val callback: ((AccountProfile?) -> Unit)?) : AccountProfileCallback {
        override fun onSuccess(profile: AccountProfile?) {
            // A null profile is dropped: nothing is saved and the callback is not invoked.
            profile ?: return

            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The profile is serialized by fastjson and then re-parsed into an org.json
            // JSONObject, so it is stored as a nested object rather than as a quoted string.
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(profile)))
            LocalCache.saveValue(json)

            callback?.invoke(profile)
        }

        override fun onFailure(s: String?) {
        }
    }
}
