/*
 * Ignores the IntArray result and only runs the endAni callback.
 */
package com.syvetor.drama.play

/**
 * 有动画结束回调
 */
internal class TestAniCallback(
    private val endAni: () -> Unit,
) : (IntArray) -> Unit {

    override fun invoke(it: IntArray) {
        endAni.invoke()
    }
}
