/*
 * A no-op Boolean callback; the flag it receives is dropped.
 */
package com.syvetor.drama.datacenter

//丢弃
internal object DiscardBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
