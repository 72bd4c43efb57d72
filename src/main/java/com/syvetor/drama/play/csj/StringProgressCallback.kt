/*
 * Ignores its string argument and reports the stored episode number as progress.
 */
package com.syvetor.drama.play.csj

class StringProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(error: String) {
        fragment.dramaPlayCallBack?.onProgressChanged(current)
    }
}
