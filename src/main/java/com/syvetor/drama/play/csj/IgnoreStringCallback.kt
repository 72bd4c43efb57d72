package com.syvetor.drama.play.csj

/**
 * Receives an error string and drops it, doing nothing.
 */
internal object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(error: String) {
        // 忽略
    }
}
