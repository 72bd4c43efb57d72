/*
 * Turns a failed order's JSON result into a single string for the caller's order callback. When
 * the JSON is present, optString pulls out one decoded field and gives an empty string if that
 * field is missing. A null result sends a decoded fallback string instead.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ResultCallback

internal class OrderFailureCallback(private val orderWithCommodityCallback: ResultCallback<String?>) :
    ResultCallback<JSONObject?>() {
    override fun onResult(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            orderWithCommodityCallback.onResult(
                jsonObject.optString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                )
            )
        } else {
            orderWithCommodityCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
