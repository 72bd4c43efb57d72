package com.syvetor.drama.datacenter

// Answers whether the cached exp/time value has not passed the target.
internal class VerifyCallback(
    private val targetTime: Long,
    private val callback: (Boolean) -> Unit
) : (Long, Int) -> Unit {

    override fun invoke(time: Long, count: Int) {
        callback(time <= targetTime)
    }
}
