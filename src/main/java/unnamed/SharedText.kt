/*
 * Decodes one string once, on first access to the object.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object SharedText {
    @JvmField
    val text = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()

    )
}
