/*
 * Builds and sends signed requests to one remote service and passes the JSON responses and errors
 * straight to the caller's Volley listeners. Most public methods resolve a server URL from the
 * current host, a decoded service name and getBaseUrl, then start from the shared base parameters,
 * add their own fields, sign them and hand them to sendRequest, which picks the secure or plain
 * sender by URL content. Several methods put their fields into a separate JSON payload instead,
 * encrypt its text with the account's secret key and a millisecond time, and send the ciphertext
 * next to that same time value. The class keeps no request state of its own and is reached through
 * a lazily created single instance.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.BaseNetController
import com.syvetor.basis.net.NetIdentity
import com.syvetor.basis.net.NetRequest
import com.syvetor.basis.net.SecureNetRequest
import com.syvetor.basis.utils.AppContext
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DeviceConfig
import com.syvetor.basis.utils.EncryptUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Built on BaseNetController with the application context from AppContext; the context handed to
 * getBaseParams in every method below comes from that base class.
 */
class DramaApiClient : BaseNetController(AppContext.getContext()) {

    // URLs containing the marker go through the secure request path, all others through the plain one.
    private fun sendRequest(url: String, params: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        // contains matches the marker anywhere in the URL, so a marker in the host, path or query
        // all select the secure sender.
        if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            SecureNetRequest.send(url, params, listener, errorListener)
        } else {
            NetRequest.send(url, params, listener, errorListener)
        }
    }

    // Encrypts the payload with the account's key; returns "" when there is no payload, no key or encryption fails.
    private fun encryptPayload(s: String, time: Long): String {
        // An empty payload returns before the account is looked up at all.
        if (TextUtils.isEmpty(s)) {
            return ""
        }
        // session is only replaced by a successful encrypt call, so every failure path returns the
        // same empty string and callers still send the field, just with an empty value.
        var session = ""
        val accountInfo = ComponentProvider.getInstance().getAccountProvider().getAccountInfo()
        if (TextUtils.isEmpty(accountInfo.secretKey)) {
            return session
        } else {
            try {
                // The time is passed as a string into encrypt; callers also send the same time as
                // a separate parameter.
                session = EncryptUtils.encrypt(s, accountInfo.secretKey, time.toString())
                return session
            } catch (e: Exception) {
                return session
            }
        }
    }

    /**
     * Sends the base parameters plus an optional device score and the flag.
     */
    fun requestWithScore(flag: Boolean, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())
        val params = NetIdentity.getBaseParams(context)
        // score stays 0.0 when the configured text cannot be parsed; for example "abc" throws
        // NumberFormatException, which the empty catch ignores.
        var score = 0.0
        try {
            val scoreText = DeviceConfig.getInstance().score
            score = scoreText.toDouble()
        } catch (e: Exception) {
        }
        // Only a positive score is sent; 0.0, or a negative value such as -1.5, leaves the field
        // out entirely.
        if (score > 0.0) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), score)
        }

        // The flag is sent as an integer, true as 1 and false as 0.
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0)
        // Signing comes after every field is put, so the signature is computed over the complete
        // parameter set.
        val signedParams = NetIdentity.signParams(params, AppContextHolder.getContext())
        // Logs the resolved URL under a decoded tag before the request is sent.
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), serverUrl)
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Sends the given video IDs as a single JSON array; an empty list sends an empty array rather
     * than omitting the field.
     */
    fun requestByVideoIds(vidArrays: List<String>, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())
        val params = NetIdentity.getBaseParams(context)
        val array = JSONArray(vidArrays)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        val signedParams = NetIdentity.signParams(params, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * The six caller values are packed into the payload and reach the server only in encrypted
     * form, never as plain parameters.
     */
    fun postEncryptedDetail(vid: Long, firstValue: Int, secondValue: Int, firstText: String, secondText: String, thirdValue: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())

        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vid)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstValue)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondValue)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstText)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondText)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), thirdValue)

        val baseParams = NetIdentity.getBaseParams(context)
        // One timestamp is read and reused for both the encryption and the time field, so the two
        // agree; reading the clock twice could give different milliseconds.
        val time = System.currentTimeMillis()
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(payload.toString(), time))
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signedParams = NetIdentity.signParams(baseParams, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Same flow as postEncryptedDetail, with three payload fields instead of six.
     */
    fun postEncryptedRecord(vid: Long, firstValue: Int, secondValue: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vid)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstValue)
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondValue)
        val baseParams = NetIdentity.getBaseParams(context)
        val time = System.currentTimeMillis()
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(payload.toString(), time))
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signedParams = NetIdentity.signParams(baseParams, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * The payload carries the fixed value 1; postEncryptedTypeTwo follows the same steps and
     * differs only by sending 2.
     */
    fun postEncryptedTypeOne(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        val baseParams = NetIdentity.getBaseParams(context)
        val time = System.currentTimeMillis()
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(payload.toString(), time))
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signedParams = NetIdentity.signParams(baseParams, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Identical to postEncryptedTypeOne except that the payload value is 2.
     */
    fun postEncryptedTypeTwo(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val site = NetIdentity.getHost(AppContextHolder.getContext())
        val serviceName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val endpoint = getBaseUrl()
        val serverUrl = NetIdentity.getUrl(site, serviceName, endpoint, AppContextHolder.isDebug())
        val payload = JSONObject()
        payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
        val baseParams = NetIdentity.getBaseParams(context)
        val time = System.currentTimeMillis()
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), encryptPayload(payload.toString(), time))
        baseParams.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), time)
        val signedParams = NetIdentity.signParams(baseParams, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Unlike the methods above, the endpoint is a decoded string rather than getBaseUrl, and the
     * fixed value 7 goes into the plain parameters without encryption.
     */
    fun postTypeSeven(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val serverUrl = NetIdentity.getUrl(NetIdentity.getHost(AppContextHolder.getContext()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.isDebug())
        val params = NetIdentity.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)
        val signedParams = NetIdentity.signParams(params, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Adds three values and the current time in milliseconds as plain parameters, with no
     * encryption step.
     */
    fun postTimedRecord(firstValue: Int, secondValue: Int, thirdValue: Int, text: String?, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val serverUrl = NetIdentity.getUrl(NetIdentity.getHost(AppContextHolder.getContext()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.isDebug())
        val params = NetIdentity.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstValue)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), secondValue)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), thirdValue)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
        // text is added only when it is neither null nor empty, so null or "" leaves the key out
        // of the request.
        if (!TextUtils.isEmpty(text)) {
            params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), text)
        }
        val signedParams = NetIdentity.signParams(params, AppContextHolder.getContext())
        sendRequest(serverUrl, signedParams, listener, errorListener)
    }

    /**
     * Puts the caller's array in as one parameter without checking its contents.
     */
    fun postJsonArray(array: JSONArray, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) {
        val serverUrl = NetIdentity.getUrl(NetIdentity.getHost(AppContextHolder.getContext()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), AppContextHolder.isDebug())
        val params = NetIdentity.getBaseParams(context)
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)
        // Always sent through the secure request path.
        SecureNetRequest.send(serverUrl, NetIdentity.signParams(params, AppContextHolder.getContext()), listener, errorListener)
    }

    /**
     * Returns the decoded endpoint used by every method that resolves its URL through getBaseUrl.
     */
    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first reads still
         * construct only one client.
         */
        private val lazyInstance = lazy { DramaApiClient() }

        /**
         * The first read builds the client and every later read returns that same object.
         */
        val instance: DramaApiClient
            get() = lazyInstance.value
    }
}
