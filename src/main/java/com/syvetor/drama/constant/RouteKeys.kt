/*
 * Holds four route key strings produced by StringDecoder.decode when the object initializes.
 * @JvmField exposes them to Java callers as plain static fields.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

object RouteKeys {
    @JvmField
    val TITLE_KEY: String = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    @JvmField
    val PATH_KEY: String = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    @JvmField
    val ID_KEY = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
    @JvmField
    val FLAG_KEY = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )
}
