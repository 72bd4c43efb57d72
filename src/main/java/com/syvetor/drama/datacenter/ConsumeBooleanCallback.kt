/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package com.syvetor.drama.datacenter

//什么都不做
internal object ConsumeBooleanCallback : (Boolean)-> Unit {
    override fun invoke(p1: Boolean) {}
}
