/*
 * Decodes two strings once, on first access to the object.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object TextPair {
    /**
     * Java callers read this as a static field.
     */
    @JvmField
    val textOne = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val textTwo = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
