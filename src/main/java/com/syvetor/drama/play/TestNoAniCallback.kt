/*
 * Ignores the IntArray result and only runs the endNoAni callback.
 */
package com.syvetor.drama.play

/**
 * 无动画结束回调
 */
internal class TestNoAniCallback(
    private val endNoAni: () -> Unit,
) : (IntArray) -> Unit {

    override fun invoke(it: IntArray) {
        endNoAni.invoke()
    }
}
