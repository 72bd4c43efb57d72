/*
 * Callbacks for a redpack fly animation between two screen positions, its clearing, its completion
 * and its boolean result.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.UserProfile

interface RedpackAnimCallback {

    fun playFlyAnimation(container: ViewGroup, startPos: IntArray?, endPos: IntArray?, userProfile: UserProfile)

    fun clearAnimation()

    fun onFinish()

    fun onRedpackResult(result: Boolean)
}
